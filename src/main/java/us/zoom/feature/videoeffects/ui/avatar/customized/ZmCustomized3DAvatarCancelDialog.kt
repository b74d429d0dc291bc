/*
 * Shows a cancelable confirmation dialog for leaving customized 3D avatar creation. The companion
 * finds the dialog by TAG, both to show it and to dismiss it. The exit button dismisses the dialog
 * and closes the host activity when that activity is ZmCreateCustomized3DAvatarActivity. The
 * keep-editing button only logs.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * 自定义3D虚拟形象取消创建确认弹窗
 */
class ZmCustomized3DAvatarCancelDialog : ZMDialogFragment() {

    companion object {

        private const val TAG = "ZmCustomized3DAvatarCancelDialog"

        /**
         * Shows only when ZMDialogFragment.shouldShow allows it for TAG. showNow commits at once,
         * so dismissDialog can find the fragment by TAG straight after.
         */
        fun showDialog(manager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                val fragment = ZmCustomized3DAvatarCancelDialog()
                fragment.showNow(manager, TAG)
            }
        }

        fun dismissDialog(manager: FragmentManager) {
            val fragment = manager.findFragmentByTag(TAG)
            // The type check makes sure a different fragment stored under the same tag is never
            // dismissed.
            if (fragment is ZmCustomized3DAvatarCancelDialog) {
                fragment.dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no context, the empty dialog from createEmptyDialog is returned
        // instead of the alert.
        val context = context ?: return createEmptyDialog()
        return CommonAlertDialog.Builder(context)
            .setTitle(R.string.zm_alert_create_avatar_cancel_creation_title_371962)
            .setMessage(R.string.zm_alert_create_avatar_cancel_creation_message_371962)
            .setPositiveButton(
                R.string.zm_alert_create_avatar_cancel_creation_btn_exit_371962,
                DialogInterface.OnClickListener { _, _ -> onClickYes() })
            .setNegativeButton(
                R.string.zm_alert_create_avatar_cancel_creation_btn_keep_editing_371962,
                DialogInterface.OnClickListener { _, _ -> onClickNo() })
            .setCancelable(true)
            .create()
    }

    private fun onClickNo() {
        LogHelper.debug(TAG, "onClickNo() called")
    }

    /**
     * Dismisses first. The activity is closed only when it is ZmCreateCustomized3DAvatarActivity;
     * any other host stays open.
     */
    private fun onClickYes() {
        LogHelper.debug(TAG, "onClickYes() called")
        // Kill current dialog
        dismiss()
        // Close container activity
        activity?.let {
            if (it is ZmCreateCustomized3DAvatarActivity) {
                it.close()
            }
        }
    }

}
