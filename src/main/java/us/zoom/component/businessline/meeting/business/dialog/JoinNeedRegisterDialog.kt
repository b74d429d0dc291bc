/*
 * Asks the user to register before joining a meeting or webinar, with Register and Cancel buttons.
 * composeDialog checks the user's role once and chooses one of two layouts: a short prompt, or a
 * titled dialog whose rich-text link cancels the pending join request. Register calls joinAsGuest,
 * which looks up the webinar registration URL and, if one is present, asks the PT channel to open
 * it as a broadcast action. Every button then dismisses through the controller. All meeting state
 * comes from MeetingSdkMgr's service container at the time of each call.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNormalJmfParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

class JoinNeedRegisterDialog(
    private val controller: ZmMeetingAlertPageController,
    private val isWebinar: Boolean
) : MeetingDialog {
    companion object {
        private const val TAG = "JoinWebinarAsParticipantDialog"
    }

    /**
     * This is true when the meeting info accessor reports the user as host, co-host or panelist of
     * the current conference. It is recomputed from the SDK on every read.
     */
    private val isRegistrationNeeded: Boolean
        get() {
            val info = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
            val accessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor
            val canJoin = accessor.isHostOrCoHost(info) || accessor.isPanelist(info)
            return canJoin
        }

    /**
     * Passes the current conference info to the state accessor's cancelJoinRequest. It is reached
     * only from the RichText link callback.
     */
    private fun cancelRequest() {
        val info = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        val box = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
        box.cancelJoinRequest(info);
    }

    /**
     * Sends nothing if the proto is null, if webinarRegUrl is null or empty, or if there is no PT
     * channel. The shortcut key is reset in every case.
     */
    private fun joinAsGuest() {
        val info = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        val meetingInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor
        val proto = meetingInfo.getMeetingInfoProto(info)

        if (proto != null) {
            val url = proto.webinarRegUrl?.takeIf { it.isNotEmpty() }
            if (url != null) {
                // The URL goes into the action parameters, which are then serialized so they can
                // cross to the PT side.
                val action = ActionNormalJmfParam(
                    false, 21, "", true, url, false, "", ""
                )
                val ptHandler = BLCoreMgr.INSTANCE.messengerContainer.getPTChannel()
                // The PT process opens the registration page in the browser
                ptHandler?.let {
                    LogHelper.log(
                        TAG,
                        "Ask PT to ACTION_JUMP_TO_BROWSER jmfinfo=$action"
                    )
                    // Enum ordinals are sent instead of enum values, so the receiver has to map
                    // them back using the same order of IZmBusinessLine, IZmPTAwareMessage and the
                    // IPC and thread mode enums.
                    it.doActionInPT(
                        IZmBusinessLine.Meeting.ordinal,
                        "Meeting_Broadcast_Action_ACTION_JUMP_TO_BROWSER",
                        IZmPTAwareMessage.ACTION_JUMP_TO_BROWSER.ordinal, SerializationUtils.serialize(action),
                        IZmBusinessLineIPCMode.Broadcast.ordinal,
                        IZmBusinessLineThreadMode.Unspecified.ordinal
                    )
                }
            }
        }

        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    @Composable
    override fun composeDialog() {
        // remember reads the flag once, on first composition. A later change in the user's role
        // does not change the wording shown.
        val isHostOrCoHost = remember {
            mutableStateOf(isRegistrationNeeded)
        }
        // When true, the message is used as the title. When false, a registration-required title
        // is shown, with the message placed in a RichText body.
        if (isHostOrCoHost.value) {
            // A webinar picks the webinar wording; otherwise the meeting wording is
            // used.
            val message = if (isWebinar)
                stringResource(id = R.string.zm_msg_webinar_need_register)
            else
                stringResource(id = R.string.zm_msg_meeting_need_register)
            // Register sends the browser request before dismissing. Cancel resets the shortcut key
            // itself, because joinAsGuest, which would otherwise reset it, is not called.
            ZMAlertDialog(
                variation = AlertDialogVariation.Default,
                confirmText = stringResource(id = R.string.zm_btn_register),
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = { joinAsGuest(); dismiss() },
                onDismissBtnClicked = { MeetingControlUtils.INSTANCE.resetShortcutKey(); dismiss() },
                title = message
            )
        } else {
            val title = stringResource(id = R.string.zm_msg_registration_required_title_192339)
            // This same fixed URL is the format argument for both description strings.
            val url = "https://www.videoconf.example/"
            val msg = if (isWebinar) {
                stringResource(id = R.string.zm_msg_registration_required_desc_webinar_819649, url)
            } else {
                stringResource(id = R.string.zm_msg_registration_required_desc_meeting_819649, url)
            }
            // The buttons and handlers match the first branch. Only this layout also exposes
            // cancelRequest, through the link in the body.
            ZMAlertDialog(
                variation = AlertDialogVariation.Default,
                confirmText = stringResource(id = R.string.zm_btn_register),
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = { joinAsGuest(); dismiss() },
                onDismissBtnClicked = { MeetingControlUtils.INSTANCE.resetShortcutKey(); dismiss() },
                title = title,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                    ) {
                        // A tapped link in the text cancels the pending join request
                        RichText(text = msg) {
                            cancelRequest()
                        }
                    }
                },
            )
        }
    }

    /**
     * Passes this instance to the controller. Every button handler calls this as its last step.
     */
    private fun dismiss() {
        controller.dismissDialog(this)
    }
}
