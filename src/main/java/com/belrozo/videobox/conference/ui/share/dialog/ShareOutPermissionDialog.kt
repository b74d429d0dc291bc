/*
 * Shows a share-blocked alert as a dialog fragment whose content comes from a state object kept in
 * an activity-scoped view model, not from fragment arguments. show stores the state in that view
 * model and then shows the fragment under TAG. When the fragment builds its dialog, it reads the
 * state back from the same view model and builds an alert from it, with an optional message and an
 * optional negative button. Button clicks run the actions carried by the state. updateState must
 * run before showNow, because onCreateDialog reads the state while showNow is running.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment

class ShareOutPermissionDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ShareOutPermissionDialog"
        /**
         * In both branches a new fragment is shown synchronously under TAG, so the dialog always
         * reflects the state just stored.
         */
        fun show(activity: FragmentActivity, state: ShareOutBlockedAlertState) {
            val viewModel = activity.companionViewModel()
            if (viewModel == null) {
                return
            }
            viewModel.updateState(state)
            val fm = activity.supportFragmentManager
            if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                val dialog = ShareOutPermissionDialog()
                dialog.showNow(fm, TAG)
            } else {
                // When shouldShow refuses, whatever dialog is under TAG is dismissed and a new one
                // is shown in its place.
                ZMDialogFragment.dismiss(fm, TAG)
                ShareOutPermissionDialog().showNow(fm, TAG)
            }
        }

        fun dismiss(activity: FragmentActivity) {
            ZMDialogFragment.dismiss(activity.supportFragmentManager, TAG)
        }

        /**
         * 仅当传入的alertName与当前维护的alertName一致时, 才dismiss
         */
        fun dismissIfMatching(activity: FragmentActivity, alertName: String) {
            val viewModel = activity.companionViewModel()
            if (viewModel == null) {
                return
            }
            val state = viewModel.state
            // When no state is held, state?.alertName is null and never equals the non-null
            // alertName, so nothing is dismissed.
            if (state?.alertName == alertName) {
                ZMDialogFragment.dismiss(activity.supportFragmentManager, TAG)
            }
        }

        // Resolves the activity-scoped view model under the default provider key.
        private fun FragmentActivity.companionViewModel(): ShareOutPermissionDialogViewModel? {
            // The key has the same format as the library's default get, so code that fetches this
            // view model by class alone reaches the same instance.
            val provider = ViewModelProvider(this)
            val modelClass = ShareOutPermissionDialogViewModel::class
            val className = modelClass.qualifiedName
            // Local and anonymous classes have no qualified name, so no key could be formed for
            // them.
            if (className == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            return provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
                modelClass.java
            )
        }
    }

    /**
     * Falls back to createEmptyDialog if the fragment has no activity, the view model holds no
     * state, or the builder returns null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return obtainViewModel()
            ?.state
            ?.let { createBlockedAlertDialog(it) } ?: createEmptyDialog()
    }

    /**
     * Returns null when the fragment is not attached to an activity, which sends onCreateDialog to
     * its fallback.
     */
    private fun createBlockedAlertDialog(state: ShareOutBlockedAlertState): Dialog? {
        val ctx = activity ?: return null
        return CommonAlertDialog.Builder(ctx)
            .setCancelable(state.cancelable)
            .setTitle(state.titleRes)
            .apply { state.descriptionRes?.let { setMessage(it) } }
            .setPositiveButton(state.positiveButtonRes, PrimaryClickListener(state))
            .apply {
                // Without showCloseButton the alert has only the positive button.
                if (state.showCloseButton) {
                    setNegativeButton(
                        state.negativeButtonRes,
                        SecondaryClickListener(state)
                    )
                }
            }
            .create()
    }

    private fun obtainViewModel() = activity?.companionViewModel()

    /**
     * The state is captured when the dialog is built, so a later updateState does not change the
     * actions of a dialog already open. A null positiveAction makes the click do nothing here.
     */
    class PrimaryClickListener(private val state: ShareOutBlockedAlertState) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            state.positiveAction?.invoke()
        }
    }

    class SecondaryClickListener(private val state: ShareOutBlockedAlertState) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            state.negativeAction?.invoke()
        }
    }
}
