/*
 * Renders the meeting alert for a share-out presenter alert. composeDialog switches on the
 * SharePresenterAlert subtype and shows one of three things: a one-button alert, a blocked-share
 * dialog built from the alert's own strings and actions, or a proctoring-mode prompt to start
 * sharing. Each button path ends by asking the ZmMeetingAlertPageController to dismiss this
 * dialog. The proctoring prompt keeps remembered Compose state: the share key read at first
 * composition, the message that key maps to, and a flag. When starting the share does not go
 * through, the flag swaps the prompt for an unsupported-share error alert.
 */
package us.zoom.component.businessline.meeting.business.dialog

import unnamed.AppHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource


import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

/**
 * Holds one alert value for its whole life, because shareOutState is a val. A different alert
 * needs a new instance, and every recomposition of composeDialog reads the same value.
 */
internal class ShareOutAlertDialog(
    private val shareOutState : SharePresenterAlert,
    private val pageController: ZmMeetingAlertPageController,
) : MeetingDialog {

    companion object {
        private const val TAG = "ShareOutAlertDialog"
    }

    @Composable
    override fun composeDialog() {
        // Code, Range and Value carry their own resource ids, which are passed straight through.
        // Reset, Shown and Cleared use fixed strings. Any subtype not listed composes nothing, and
        // no dismiss is requested for it.
        when (shareOutState) {
            is SharePresenterAlert.Reset -> {
                showSimpleAlert(
                    titleRes = R.string.zm_title_error,
                    messageRes = R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308
                )
            }
            is SharePresenterAlert.Shown -> {
                showSimpleAlert(
                    titleRes = R.string.zm_title_error,
                    messageRes = R.string.zm_docs_open_tip_to_share_non_host_740757
                )
            }
            is SharePresenterAlert.Code -> {
                // Code supplies only a message id, so this alert has no title.
                showSimpleAlert(
                    messageRes = shareOutState.code
                    )
            }
            is SharePresenterAlert.Range -> {
                // The first id becomes the title and the second becomes the body text.
                showSimpleAlert(
                    titleRes = shareOutState.first,
                    messageRes = shareOutState.second
                )
            }
            is SharePresenterAlert.Value -> {
                showSimpleAlert(
                    titleRes = R.string.zm_title_error,
                    messageRes = shareOutState.value
                )
            }
            is SharePresenterAlert.Cleared -> {
                // Cleared passes its own confirm handler, which still ends in closePage through
                // dismiss.
                showSimpleAlert(
                    titleRes = R.string.zm_title_share_screen_disabled_117294,
                    messageRes = R.string.zm_hint_share_screen_disabled_117294
                ) {
                    this.dismiss()
                }
            }
            is SharePresenterAlert.BlockedAlert -> {
                showBlockedDialog(shareOutState.state)
            }
            is SharePresenterAlert.Proctoring -> {
                proctoringContent()
            }
            else -> {}
        }
    }

    @Composable
    private fun proctoringContent() {
        // The share key is read only once by remember, so later changes to the key do not reach
        // this dialog while it stays composed.
        val proctoringModeSharePermission = remember {mutableIntStateOf(getShareScreenMode())}
        val proctoringMessageRes:MutableState<Int?> = remember {
            // The message id is also computed only at first composition. For example, key 1 gives
            // the private message, and key 3 gives null, so the dialog has no body text.
            mutableStateOf(getProctoringMessageRes(getPermissionCode(proctoringModeSharePermission)))
        }
        val changeToUnsupportType = remember {mutableStateOf(false)}
        // After the confirm path sets the flag, the next recomposition shows this error alert
        // instead of the prompt. The return keeps the prompt from also being composed.
        if (isUnsupportedType(changeToUnsupportType)){
            showSimpleAlert(
                titleRes = R.string.zm_title_error,
                messageRes = R.string.zm_hint_share_screen_unsupport_601466
            )
            return
        }
        ZMAlertDialog(
            title = stringResource(R.string.zm_proctoring_mode_alert_start_share_title_660138),
            text = getIntState(proctoringMessageRes)?.let { stringResource(it) },
            confirmText = stringResource(R.string.zm_btn_start_sharing_458775),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = {
                startShareWithMode(getPermissionCode(proctoringModeSharePermission)) {
                    // This runs only when no share-out is in progress. Writing the state triggers
                    // the recomposition into the unsupported alert, and the page stays open.
                    setBooleanState(changeToUnsupportType,true)
                }
            },
            onDismissBtnClicked = {
                this.closePage()
            }
        )
    }

    private fun getShareScreenMode(): Int{
        return ZmShareUtils.INSTANCE.getShareKey()
    }

    private fun dismiss(){
        closePage()
    }

    private fun closePage(){
        pageController.dismissDialog(this)
    }

    private fun getMeetingApi(): ConfInstInfo {
        return AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
    }

    private fun getPermissionCode(state: MutableIntState): Int{
        return state.intValue
    }

    private fun getIntState(state : MutableState<Int?>): Int? {
        return state.value
    }

    /**
     * Maps the share key to a message id. Only 1 and 2 have strings; every other value returns
     * null.
     */
    private fun getProctoringMessageRes(scene : Int) : Int?{
        when(scene){
            1 ->{return R.string.zm_proctoring_mode_alert_start_share_msg_private_660138}
            2 ->{return R.string.zm_proctoring_mode_alert_start_share_msg_public_660138}
        }
        return null
    }

    private fun isUnsupportedType(state: MutableState<Boolean>): Boolean{
        return state.value
    }

    private fun isAlertBlocked(state : MutableState<Boolean>) : Boolean{
        return state.value
    }
    private fun setBooleanState(state:MutableState<Boolean>, boolean: Boolean){
        state.value = boolean
    }

    /**
     * If a share-out is already running, this dismisses the block alert, starts a direct screen
     * share and closes the dialog, in that order. Otherwise it only runs f and leaves the page
     * open.
     */
    private fun startShareWithMode(shareModeCode: Int,f: ()->Unit){
        val shareOutFacade = SharePresenterMgrFacade.INSTANCE
        if (shareOutFacade.di.commandUseCase.isSharingOut()) {
            // 停止分享
            shareOutFacade.di.commandUseCase.dismissShareBlockAlert()
            // 开始分享
            shareOutFacade.di.commandUseCase.directlyShareScreen()
            this.closePage()
        }else{
          f()
        }
    }

    /**
     * A one-button alert. A null titleRes gives no title, and the default click closes the page.
     */
    @Composable
    private fun showSimpleAlert(
        titleRes: Int? = null,
        messageRes: Int,
        onClick: () -> Unit = { this.closePage() }
    ){
        ZMAlertDialog(
            title = titleRes?.let { stringResource(it) },
            text = stringResource(messageRes),
            confirmText = stringResource(R.string.zm_btn_ok),
            onConfirmBtnClicked = onClick
        )
    }

    @Composable
    private fun showBlockedDialog(state : ShareOutBlockedAlertState) {
        // showCloseButton is captured at first composition, so the negative button's visibility is
        // fixed for as long as this dialog stays composed.
        val isShown = remember { mutableStateOf(state.showCloseButton) }
        // The title and the positive button text are always shown, while the description is
        // optional. Both actions are nullable: when present they run before the page closes, and
        // when null the button just closes it.
        ZMAlertDialog(
            title = stringResource(state.titleRes),
            text = state.descriptionRes?.let { stringResource(it) },
            confirmText = stringResource(state.positiveButtonRes),
            // the negative button is only shown while the remembered flag is set
            dismissText = state.takeIf { isAlertBlocked(isShown) }?.negativeButtonRes?.let { stringResource(it) },
            onConfirmBtnClicked = {
                state.positiveAction?.invoke()
                this.closePage()
            },
            onDismissBtnClicked = {
                state.negativeAction?.invoke()
                this.closePage()
            }
        )
    }
}
