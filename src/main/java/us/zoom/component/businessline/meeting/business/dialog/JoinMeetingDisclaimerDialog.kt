/*
 * Shows a disclaimer with agree and cancel buttons. The title comes straight from
 * DisclaimerPrivacyParam, and the description is rendered as the body of a pooled web view. The
 * param's type routes the answer. A login disclaimer is sent to the PT channel as a serialized
 * ActionConfirmLoginDisclaimerParam. A start-or-join disclaimer is reported through
 * meetingStateAccessor.confirmJoinDisclaimer, and a refusal there also leaves the conference and
 * resets shortcut keys. Any other type only closes the dialog, and every path ends by removing it
 * through the alert page controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import android.text.Html
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.AppHelper
import us.zoom.component.blbase.blcore.BLCoreMgr
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionConfirmLoginDisclaimerParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.compose.ZmPoolWebView
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class JoinMeetingDisclaimerDialog(
    private val alertPageController: ZmMeetingAlertPageController,
    private val privacyParam: DisclaimerPrivacyParam
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinMeetingDisclaimerDialog"
    }

    @Composable
    override fun composeDialog() {
        val contentComposable: @Composable () -> Unit = {
            Column {
                // Html.fromHtml in legacy mode, with no image getter or tag handler, parses the
                // description into a Spanned. toString then drops the markup, so the web view
                // receives the description's plain text rather than its HTML.
                ZmPoolWebView(
                    modifier = Modifier.padding(top = 10.dp),
                    localHtml = Html.fromHtml(
                        privacyParam.description,
                        Html.FROM_HTML_MODE_LEGACY,
                        null,
                        null
                    ).toString()
                )
            }
        }
        // No text argument is passed; the body comes entirely from contentComposable.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_agree_132493),
            onConfirmBtnClicked = { onAccept() },
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            onDismissBtnClicked = { onDecline() },
            title = privacyParam.title,
            content = contentComposable
        )
    }

    private fun dismiss() {
        alertPageController.dismissDialog(this)
    }

    private fun onAccept() {
        // Agree sends true for a login disclaimer, or confirms the join disclaimer for a
        // start-or-join type, before dismissing.
        when (privacyParam.type) {
            DisclaimerPrivacyParam.DisclaimerType.TYPE_LOGIN -> {
                sendLoginDisclaimerResult(true)
            }

            DisclaimerPrivacyParam.DisclaimerType.TYPE_START_OR_JOIN_MEETING -> {
                val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
                MeetingSdkMgr.INSTANCE
                    .serviceContainer
                    .meeting.meetingStateAccessor
                    .confirmJoinDisclaimer(meeting, true)
            }

            else -> {

            }
        }
        dismiss()
    }

    private fun onDecline() {
        when (privacyParam.type) {
            DisclaimerPrivacyParam.DisclaimerType.TYPE_LOGIN -> {
                sendLoginDisclaimerResult(false)
            }

            DisclaimerPrivacyParam.DisclaimerType.TYPE_START_OR_JOIN_MEETING -> {
                val sdkMgr = MeetingSdkMgr.INSTANCE
                val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
                val protocolMgr = sdkMgr.serviceContainer.meeting.meetingStateAccessor
                protocolMgr.confirmJoinDisclaimer(meeting, false)
                // After the refusal is reported, the conference is left using the fixed arguments
                // shown, and then shortcut key state is reset.
                protocolMgr.leaveConf(meeting, "1", true, false)
                MeetingControlUtils.INSTANCE.resetShortcutKey()
            }

            else -> {

            }
        }
        dismiss()
    }

    private fun sendLoginDisclaimerResult(isAgree: Boolean) {
        val messenger = BLCoreMgr.INSTANCE.messengerContainer.getPTChannel()
        // With no PT channel, nothing is logged or sent, yet the dialog is still dismissed below.
        if (messenger != null) {
            LogHelper.log(
                TAG,
                "Ask PT to agree/disagree login disclaimer isAgree=$isAgree"
            )
            // The action is addressed by ordinals: the Meeting business line, the
            // confirm-login-disclaimer action, broadcast IPC mode and main-thread mode. The
            // payload is the serialized parameter holding isAgree.
            messenger.doActionInPT(
                IZmBusinessLine.Meeting.ordinal,
                "confirmLoginDisclaimer",
                IZmPTAwareMessage.ACTION_CONFIRM_LOGIN_DISCLAIMER.ordinal,
                SerializationUtils.serialize(
                    ActionConfirmLoginDisclaimerParam(isAgree)
                ),
                IZmBusinessLineIPCMode.Broadcast.ordinal,
                IZmBusinessLineThreadMode.Main.ordinal
            )
        }
        // On the login path onAccept and onDecline call dismiss again after this returns, so
        // dismissDialog runs twice for that type.
        dismiss()
    }
}
