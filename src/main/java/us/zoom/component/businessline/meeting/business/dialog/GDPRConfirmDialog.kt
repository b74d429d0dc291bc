/*
 * Shows a consent dialog whose text and button effects depend on a confirm type kept in Compose
 * state, starting from the type in the supplied param. composeDialog reads that state to pick the
 * title, button labels and body. The click handlers act on the same state: agreeing reports
 * consent true for the meeting types, and disagreeing on JOIN_MEETING only switches the type, so
 * the dialog redraws as CANNOT_JOIN_MEETING. A second refusal there reports consent false. Every
 * path except that switch ends by asking the alert page controller to dismiss this dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.ui.zmDialogMessageText
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

class GDPRConfirmDialog(
    private val alertPageController: ZmMeetingAlertPageController,
    private val param: GDPRConfirmParam
) : MeetingDialog {


    /**
     * Holds the current confirm type as observable state, so a write from a click handler
     * recomposes composeDialog with new text; param.type is only the starting value.
     */
    private val typeState: MutableState<GDPRConfirmParam.GDPRConfirmType> =
        mutableStateOf(param.type)

    companion object {
        private const val TAG = "GDPRConfirmDialog"
    }

    private fun dismissDialog() {
        alertPageController.dismissDialog(this@GDPRConfirmDialog)
    }


    @Composable
    override fun composeDialog() {
        val title: String
        val confirmBtn: String
        val cancelBtn: String?
        when (getConfirmType()) {
            GDPRConfirmParam.GDPRConfirmType.SIGN_IN -> {
                title = stringResource(id = R.string.zm_title_gdpr_sing_in_41396)
                confirmBtn = stringResource(id = R.string.zm_btn_continue)
                cancelBtn = null
            }

            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING -> {
                title = stringResource(id = R.string.zm_msg_gdrp_new_user_join_meeting_41396)
                confirmBtn = stringResource(id = R.string.zm_btn_agree_41396)
                cancelBtn = stringResource(id = R.string.zm_btn_disagree_41396)
            }

            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                title = stringResource(id = R.string.zm_msg_cannot_join_meeting_41396)
                confirmBtn = stringResource(id = R.string.zm_btn_agree_41396)
                cancelBtn = stringResource(id = R.string.zm_btn_leave_conference)
            }
        }

        val contentComposable: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only SIGN_IN adds the extra message and the 20 dp gap above the terms and
                // privacy lines, which every type shows.
                if (getConfirmType() == GDPRConfirmParam.GDPRConfirmType.SIGN_IN) {
                    zmDialogMessageText(text = stringResource(id = R.string.zm_msg_gdpr_sing_in_41396))
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The terms and privacy strings are formatted with the URLs taken from param and
                // are rendered as rich text.
                RichText(text = stringResource(
                    id = R.string.zm_msg_terms_of_services_41396,
                    param.tosUrl
                ))
                Spacer(modifier = Modifier.height(10.dp))
                RichText(text = stringResource(
                    id = R.string.zm_msg_privacy_policy_41396,
                    param.privacyUrl
                ))
            }
        }

        // Both buttons go to the handlers below, which decide per type whether to report consent,
        // change the type or dismiss.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = confirmBtn,
            dismissText = cancelBtn,
            onConfirmBtnClicked = { onAgreeClicked() },
            onDismissBtnClicked = { onDisagreeClicked() },
            text = title,
            content = contentComposable,
        )
    }

    private fun onAgreeClicked() {
        val currentConfInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        val meetingStateAccessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
        // JOIN_MEETING and CANNOT_JOIN_MEETING report consent true for the current conference;
        // SIGN_IN reports nothing.
        when (getConfirmType()) {
            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING,
            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                meetingStateAccessor.updateConsent(currentConfInstInfo, true)
            }
            else -> {
                //nothing
            }
        }
        // Agreeing dismisses the dialog for every type.
        dismissDialog()
    }

    private fun onDisagreeClicked() {
        val currentConfInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        val meetingStateAccessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
        // Example: starting at JOIN_MEETING, the first disagree only sets CANNOT_JOIN_MEETING and
        // does not dismiss, so the dialog redraws with the leave label. A second disagree then
        // reports consent false and dismisses.
        when (getConfirmType()) {
            GDPRConfirmParam.GDPRConfirmType.JOIN_MEETING -> {
                setConfirmType(GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING)
            }

            GDPRConfirmParam.GDPRConfirmType.CANNOT_JOIN_MEETING -> {
                meetingStateAccessor.updateConsent(currentConfInstInfo, false)
                dismissDialog()
            }
            else -> {
                // SIGN_IN just closes the dialog without any consent update.
                dismissDialog()
            }
        }
    }

    /**
     * Reading typeState.value during composition is what subscribes composeDialog to later type
     * changes.
     */
    private fun getConfirmType(): GDPRConfirmParam.GDPRConfirmType {
        return typeState.value
    }

    private fun setConfirmType(type: GDPRConfirmParam.GDPRConfirmType) {
        typeState.value = type
    }


}
