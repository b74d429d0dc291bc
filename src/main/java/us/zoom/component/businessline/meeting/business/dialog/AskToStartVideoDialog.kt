/*
 * Asks the user to turn on their camera at the host's request. Start checks camera permission: if
 * it is granted, the dialog dismisses and own video starts; otherwise it asks meetingApi for the
 * permission with a request code shared by every instance of this class. While the dialog is
 * composed, a listener receives the permission result and sends a grant back through the same
 * check or a denial to dismissal. The listener is removed when the dialog leaves composition.
 */
package us.zoom.component.businessline.meeting.business.dialog

import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.ActivityResultListener
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.model.RequestCodes
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

internal class AskToStartVideoDialog(
    private val alertPageController: ZmMeetingAlertPageController
) : MeetingDialog {

    val meetingApi: MeetingPermissionApi = MeetingManager.instance.getPermissionApi()

    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_btn_start_my_video),
            dismissText = stringResource(R.string.zm_btn_start_my_video_later),
            onConfirmBtnClicked = { onStartVideo() },
            onDismissBtnClicked = { onStartVideoLater() },
            title = stringResource(R.string.zm_mi_video_ask_to_start),
            text = stringResource(R.string.zm_msg_video_host_ask_to_start_video)
        )
        // The Unit key registers the listener once per time the dialog enters composition, and
        // onDispose removes it so results stop arriving after dismissal.
        DisposableEffect(Unit) {
            meetingApi.addResultListener(permissionCallback)

            onDispose {
                meetingApi.removeResultListener(permissionCallback)
            }
        }
    }

    /**
     * This is created at construction, so the same object is added and later removed.
     */
    val permissionCallback = object : ActivityResultListener {
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // Each entry is handled on its own. A short grantResults array gives null, which
            // counts as denied. With several entries, the check or the dismissal runs once per
            // entry.
            for (i in permissions.indices) {
                if (requestCode == permissionRequestCode) {
                    if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) {
                        // A grant re-enters the permission check rather than starting video
                        // directly, so video starts only if the camera permission really holds.
                        onStartVideo()
                    } else {
                        onStartVideoLater()
                    }
                }
            }
        }
    }

    private fun onStartVideo() {
        checkVideoPermission()
    }

    private fun onStartVideoLater() {
        dismissDialog()
    }

    private fun checkVideoPermission() {
        val hasPermission = MeetingPermUtils.INSTANCE.hasCameraPermission(MeetingManager.instance.getAppContext())
        if (hasPermission) {
            alertPageController.dismissDialog(this)
            VideoUtils.INSTANCE.startOrStopMyVideo(true, false)
        } else {
            meetingApi.requestPermission(permissionRequestCode)
        }
    }

    private fun dismissDialog() {
        alertPageController.dismissDialog(this)
    }

    companion object {
        private const val tag = "HostAskToUnmuteAudioDialog"

        /**
         * Evaluated once when the companion initializes, so every dialog of this class shares this
         * code and only filters results by it.
         */
        private val permissionRequestCode = RequestCodes.nextRequestCode()
    }
}
