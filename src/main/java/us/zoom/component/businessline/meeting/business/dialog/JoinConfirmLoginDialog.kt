/*
 * Shows the prompt that appears when joining a meeting fails on authentication, and lets the user
 * either log out or cancel. On first composition it reads whether the current user is logged in,
 * keeping the answer for the life of this dialog instance. A logged-in user gets a single-button
 * message. Otherwise the dialog reads whether sign-in is allowed and whether signing in again is
 * needed, and uses those answers to pick the title and confirm label. Every SDK query finds the
 * meeting through AppHelper.getMeetingSecondary on the MeetingSdkMgr singleton, and each button
 * ends by removing this dialog through the alert page controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.belrozo.videobox.util.ZMPolicyDataHelper
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class JoinConfirmLoginDialog(
    private val alertPageController: ZmMeetingAlertPageController
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinConfirmLoginDialog"
    }

    @Composable
    override fun composeDialog() {
        // The remember lambda runs only on first composition, so a later change in login state
        // does not change which branch this dialog shows.
        val isSignedIn by remember { mutableStateOf(isSignedIn()) }
        if (isSignedIn) {
            // Logged-in users get no logout choice: the only button is labelled cancel and runs
            // onCancel.
            ZMAlertDialog(
                variation = AlertDialogVariation.Default,
                confirmText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = { onCancel() },
                text = stringResource(id = R.string.zm_join_meeting_fail_dialog_intercloud_msg_364406)
            )
        } else {
            // These two queries run only on the not-logged-in branch, each once per composition
            // lifetime.
            val isAllowSignIn by remember { mutableStateOf(isAllowSignIn()) }
            val isNeedSignInAgain by remember { mutableStateOf(isNeedSignInAgain()) }

            val dialogTitle: String
            val dialogContent: String
            val positiveButtonText: String
            // Allowed gives the sign title and login button. Not allowed with sign-in-again needed
            // gives the switch title and switch-account button. Not allowed without it falls back
            // to the sign title and login button. The message string is the same in all three
            // cases.
            if (isAllowSignIn) {
                dialogTitle = stringResource(id = R.string.zm_join_auth_fail_sign_title_164979)
                dialogContent = stringResource(id = R.string.zm_join_auth_fail_msg_164979)
                positiveButtonText = stringResource(id = R.string.zm_btn_login)
            } else {
                if (isNeedSignInAgain) {
                    dialogTitle =
                        stringResource(id = R.string.zm_join_auth_fail_switch_title_164979)
                    dialogContent = stringResource(id = R.string.zm_join_auth_fail_msg_164979)
                    positiveButtonText = stringResource(id = R.string.zm_switch_account_129757)
                } else {
                    dialogTitle = stringResource(id = R.string.zm_join_auth_fail_sign_title_164979)
                    dialogContent = stringResource(id = R.string.zm_join_auth_fail_msg_164979)
                    positiveButtonText = stringResource(id = R.string.zm_btn_login)
                }
            }

            // Whichever label the confirm button carries, login or switch account, it runs
            // logoutAndDismiss.
            ZMAlertDialog(
                title = dialogTitle,
                variation = AlertDialogVariation.Default,
                confirmText = positiveButtonText,
                onConfirmBtnClicked = { logoutAndDismiss() },
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onDismissBtnClicked = { onCancel() },
                text = dialogContent
            )
        }
    }

    private fun dismiss() {
        alertPageController.dismissDialog(this)
    }

    private fun isSignedIn(): Boolean {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        return MeetingSdkMgr.INSTANCE
            .serviceContainer
            .meeting.meetingInfoAccessor
            .isLoginUser(meeting)
    }

    /**
     * 是否允许登录
     */
    private fun isAllowSignIn(): Boolean {
        val sdkMgr = MeetingSdkMgr.INSTANCE
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        val shareApi = sdkMgr.serviceContainer.meeting.meetingStateAccessor
        // A disabled sign-in returns false before any policy lookup is made.
        if (shareApi.isSignInDisabled(meeting)) {
            return false
        } else if (shareApi.usesAlternateSignInPolicy(meeting)) {
            // the policy query has to succeed and the policy has to be enabled
            val policyHelper = ZMPolicyDataHelper.getInstance()
            val result = policyHelper.queryBooleanPolicy(217)
            return result.isSuccess && result.getResult()
        } else {
            val policyResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(216)
            return policyResult.isSuccess && policyResult.getResult()
        }
    }

    /**
     * 是否支持用其他账户重新登录
     */
    private fun isNeedSignInAgain(): Boolean {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        return MeetingSdkMgr.INSTANCE
            .serviceContainer
            .meeting.meetingStateAccessor
            .isNeedSignInAgain(meeting)
    }

    private fun logoutAndDismiss() {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        // The logout request is sent first, and then the dialog is removed from the controller.
        MeetingSdkMgr.INSTANCE
            .serviceContainer
            .meeting.meetingStateAccessor
            .logout(meeting)
        dismiss()
    }

    private fun onCancel() {
        // Cancel resets shortcut key state before the dialog closes; logoutAndDismiss does not do
        // this reset.
        MeetingControlUtils.INSTANCE.resetShortcutKey()
        dismiss()
    }
}
