/*
 * Shows a non-cancelable alert asking the user to agree to face effects, and sends the answer as
 * true or false to the consent result listener taken from VideoEffectsManager's DI container.
 * showDialog creates the dialog and shows it at once under a fixed tag, unless
 * ZMDialogFragment.shouldShow returns false. dismissExisting finds the dialog by that same tag and
 * closes it. Each button dismisses the dialog first and then delivers the result.
 */
package us.zoom.feature.videoeffects.ui.avatar

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmFacialBiometricConsentDialog : ZMDialogFragment() {
    companion object {

        private const val TAG = "ZmFacialBiometricConsentDialog"
        private const val KEY_CALLING_PLACE = "key_calling_place"

        fun showDialog(fragmentManager: FragmentManager) {
            // A false result means no new instance is created, so a second call does not stack
            // another dialog.
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            ZmFacialBiometricConsentDialog().showNow(fragmentManager, TAG)
        }

        fun dismissExisting(fragmentManager: FragmentManager) {
            val existing = fragmentManager.findFragmentByTag(TAG)
            // The is-check also covers null when no fragment has the tag, and it leaves alone a
            // fragment of another type that shares the tag.
            if (existing !is ZmFacialBiometricConsentDialog) {
                return
            }
            existing.dismiss()
        }
    }

    private fun onClickYes() {
        LogHelper.log(TAG, "onClickYes() called")
        dismiss()
        VideoEffectsManager.instance.getDiContainer().getConsentResultListener().onConsentResult(true)
    }

    private fun onClickNo() {
        LogHelper.log(TAG, "onClickNo() called")
        dismiss()
        VideoEffectsManager.instance.getDiContainer().getConsentResultListener().onConsentResult(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context
        // Without an attached context, an empty dialog with no buttons is returned, so no consent
        // result is ever delivered.
        if (ctx == null) {
            return createEmptyDialog()
        }
        // Back presses and outside taps cannot close the dialog, so it closes only through a
        // button or through dismissExisting.
        setCancelable(false)
        val builder = CommonAlertDialog.Builder(ctx)
            .setTitle(R.string.zm_using_face_effects_dialog_title_705119)
            .setMessage(R.string.zm_using_face_effects_dialog_msg_705119)
            .setPositiveButton(R.string.zm_btn_agree_132493, DialogInterface.OnClickListener { _, _ ->
                onClickYes()
            })
            .setNegativeButton(R.string.zm_btn_cancel, DialogInterface.OnClickListener { _, _ ->
                onClickNo()
            })
            .setVerticalButtons(true)
        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
