/*
 * Shows the host's request to unmute and acts on the user's answer, including a microphone
 * permission round trip. Unmute goes to requestUnmute, which either unmutes directly when the mic
 * permission is held or passes UNMUTE_AUDIO_REQUEST_ID to meetingApi.isPermissionDenied. Stay
 * muted only closes the dialog through pageController. While the dialog is composed,
 * permissionCallback is registered with meetingApi and routes a permission result carrying that id
 * back into the same two actions.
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
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.model.RequestCodes
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class AskToUnmuteAudioDialog(private val pageController: ZmMeetingAlertPageController) : MeetingDialog {

    companion object {
        private const val TAG = "HostAskToUnmuteAudioDialog"

        /**
         * Taken once when the companion is initialised, so the id passed in requestUnmute and the
         * id matched in permissionCallback are always the same value.
         */
        @JvmStatic
        val UNMUTE_AUDIO_REQUEST_ID: Int = RequestCodes.nextRequestCode()

        private fun onUnmuteClicked(dialog: AskToUnmuteAudioDialog) {
            dialog.requestUnmute()
        }

        private fun onStayMutedClicked(dialog: AskToUnmuteAudioDialog) {
            dialog.dismissPage()
        }
    }

    private val meetingApi: MeetingPermissionApi = MeetingManager.`instance`.permissionApi

    // Unmute once the permission is granted, otherwise stay muted.
    private val permissionCallback = object : ActivityResultListener {
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String?>,
            grantResults: IntArray
        ) {
            // Acts once per permission index, so a result listing two permissions triggers two
            // actions in a row; results with any other request code are ignored.
            permissions.indices.forEach { index ->
                when (requestCode) {
                    UNMUTE_AUDIO_REQUEST_ID -> {
                        // getOrNull makes a grantResults array shorter than permissions count as
                        // not granted, so that index dismisses the dialog instead of throwing.
                        if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                            onUnmuteClicked(this@AskToUnmuteAudioDialog)
                        } else {
                            onStayMutedClicked(this@AskToUnmuteAudioDialog)
                        }
                    }

                    else -> {}
                }
            }
        }
    }


    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_unmute),
            dismissText = stringResource(id = R.string.zm_btn_stay_muted_15294),
            onConfirmBtnClicked = { onUnmuteClicked(this) },
            onDismissBtnClicked = { onStayMutedClicked(this) },
            text = stringResource(id = R.string.zm_mi_ask_unmute_150992),
            title = stringResource(id = R.string.zm_alert_remind_ask_speak_title_267230),
        )

        // Keyed on Unit, the listener is added once when the dialog enters composition and removed
        // when it leaves, so a result arriving after the dialog is gone is not handled here.
        DisposableEffect(key1 = Unit) {
            meetingApi.addResultListener(permissionCallback)
            onDispose {
                meetingApi.removeResultListener(permissionCallback)
            }
        }
    }


    private fun requestUnmute() {
        if (MeetingPermUtils.INSTANCE.hasMicPermission(MeetingManager.`instance`.appContext)) {
            pageController.dismissDialog(this)
            AudioUtils.INSTANCE.setAudioMuteState(false)
        } else {
            meetingApi.isPermissionDenied(UNMUTE_AUDIO_REQUEST_ID)
        }
    }

    private fun dismissPage() {
        pageController.dismissDialog(this)
    }
}
