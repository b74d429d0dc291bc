package us.zoom.zapp.helper

import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.dialog.view.ZappDialog

/** The confirmations the Zoom Apps pages ask before acting. */
object ZappDialogHelper {

    private const val TAG_INSTALL = "ZappInstallDialog"
    private const val TAG_SEND_APP = "ZappSendAppDialog"

    /** Asks before opening an app's install (authorization) page; onConfirm runs on OK. */
    @JvmStatic
    fun showInstallDialog(fragment: Fragment, title: String, onConfirm: () -> Unit) {
        ZappDialog.showFromFragment(fragment, TAG_INSTALL) {
            firstLevelContentText = title
            positiveButtonTextResId = R.string.zm_btn_ok
            negativeButtonTextResId = R.string.zm_btn_cancel
            positiveButtonClickListener = { _, _ -> onConfirm() }
        }
    }

    /** Asks before sending the app (appName) to the meeting participant (receiverName); onConfirm runs on Send. */
    @JvmStatic
    fun showSendAppConfirmDialog(fragment: Fragment, appName: String, receiverName: String, onConfirm: () -> Unit) {
        ZappDialog.showFromFragment(fragment, TAG_SEND_APP) {
            firstLevelContentText = fragment.getString(R.string.zm_zapp_share_app_341906, appName)
            secondLevelContentText = receiverName
            positiveButtonTextResId = R.string.zm_btn_send
            negativeButtonTextResId = R.string.zm_btn_cancel
            positiveButtonClickListener = { _, _ -> onConfirm() }
        }
    }
}
