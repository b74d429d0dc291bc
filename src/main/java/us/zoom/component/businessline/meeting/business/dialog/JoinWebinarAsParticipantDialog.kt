/*
 * Shows a Compose alert that asks whether to join a webinar, records the answer with the meeting
 * service and then closes itself through the alert page controller. The title and text come from
 * params when they are non-empty; otherwise they come from string resources, and the title is
 * filled with a topic looked up on first composition. Both buttons go through applyJoinChoice. It
 * sets the join choice on the secondary meeting before it dismisses the dialog, and the leave path
 * also resets shortcut keys.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class JoinWebinarAsParticipantDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: DisclaimerPrivacyParam,
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinWebinarAsParticipantDialog"
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * Tries three sources in order: the meeting's own topic if it is non-null and non-empty, then
     * the topic string formatted with the local user's display name, and finally an empty string.
     */
    private fun getMeetingTopic(): String {
        with(MeetingSdkMgr.INSTANCE) {
            val localizedContext = appContext
            val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)

            val confInstInfo =
                serviceContainer.meeting.meetingInfoAccessor.getMeetingTopic(meeting)
            if (!confInstInfo.isNullOrEmpty()) {
                return confInstInfo
            }
            // Without a topic, build one from the user's display name
            val userName = serviceContainer.user.userQueryService.getMyself(meeting)?.let {
                localizedContext.getString(
                    R.string.zm_mi_meeting_topic_name_105983,
                    serviceContainer.user.userPropertyAccessor.getDisplayName(it)
                )
            }
            if (userName != null) {
                return userName
            }

            // Reached only when there is no topic and no self user, so the fallback title is
            // formatted with an empty topic.
            return ""
        }
    }

    @Composable
    override fun composeDialog() {
        // remember keeps the SDK lookup to the first composition, so recompositions reuse that
        // value and a later topic change is not shown.
        val meetingTopic = remember { getMeetingTopic() }
        // An empty title or description counts as absent. For example, title "" falls back to the
        // resource title with meetingTopic inserted.
        val titleValue = params.title.takeIf { it.isNotEmpty() }
        val descriptionValue = params.description.takeIf { it.isNotEmpty() }
        val remindTitle = titleValue ?: stringResource(
            R.string.zm_alert_remind_join_webinear_title_267230,
            meetingTopic
        )
        val remindDesc = descriptionValue ?: stringResource(
            R.string.zm_ai_alert_join_webinar_578995
        )
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = remindTitle,
            text = remindDesc,
            confirmText = stringResource(R.string.zm_btn_ok),
            dismissText = stringResource(R.string.zm_btn_leave_conf),
            onConfirmBtnClicked = {
                applyJoinChoice(true)
            },
            onDismissBtnClicked = {
                applyJoinChoice(false)
            }
        )
    }

    /**
     * OK passes true and Leave passes false, so the recorded choice matches the button pressed.
     */
    private fun applyJoinChoice(isJoin: Boolean) {
        with(MeetingSdkMgr.INSTANCE) {
            serviceContainer.meeting.meetingStateAccessor.setJoinChoice(
                AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE),
                isJoin
            )
            // Only the leave path resets shortcut keys.
            if (!isJoin) {
                MeetingControlUtils.INSTANCE.resetShortcutKey()
            }
            // The dialog is dismissed after the choice is recorded, so it does not close before
            // the SDK call.
            dismiss()
        }
    }
}
