/*
 * Shows the waiting-room screen as a Compose page and connects it to ZmWaitingRoomPageController.
 * MainPage collects the controller's UI state and the AV preview state as Compose state, so each
 * new value recomposes the screen. Flags in that state decide which alert dialogs appear, and
 * every button callback is passed straight back to the controller. A one-time effect listens for
 * preview events and hands each one to the controller with the attached activity. Permission
 * results go to the controller first, and only results it does not handle reach the base page.
 */
package us.zoom.component.features.joinflow.waitingroom.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.FlowCollector

import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.avpreview.ui.PreviewState
import us.zoom.component.features.joinflow.avpreview.ui.showAVPreviewDialogs
import us.zoom.component.features.joinflow.waitingroom.controller.ZmWaitingRoomPageController
import us.zoom.component.features.joinflow.waitingroom.ui.WaitingRoomMainContent
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

/**
 * Takes the controller, host and optional parent page and passes all three to the base page, which
 * shares this controller.
 */
class ZmWaitingRoomPage(
    private val controller: ZmWaitingRoomPageController,
    private val host: ComposePageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller = controller, host = host, parentPage = parent) {

    companion object {
        private const val TAG = "ZmWaitingRoomPage"
    }

    /**
     * Returns null when the host has no attached activity, so every controller call that gets this
     * value must accept null.
     */
    private fun currentActivity(): FragmentActivity? = host.getAttachedActivity()

    @Composable
    override fun MainPage() {
        super.MainPage()
        val uiState by controller.getUiState().collectAsState()
        // Kept as a State object rather than a delegated value, and its value is read both by the
        // preview dialogs and by the main content.
        val deferredAvState = controller.avPreviewBizHandler.uiState.collectAsState()

        showAVPreviewDialogs(deferredAvState.value)

        // Confirming leaves the meeting, while dismissing, pressing back or tapping outside calls
        // resetUiState.
        if (uiState.showEndMeetingDialog) {
            ZMAlertDialog(
                text = stringResource(id = R.string.zm_alert_leave_conf),
                confirmText = stringResource(id = R.string.zm_btn_leave_conf),
                dismissText = stringResource(id = R.string.zm_btn_cancel),
                onConfirmBtnClicked = {
                    controller.leaveMeeting(fragmentActivity = currentActivity())
                },
                onDismissBtnClicked = {
                    controller.resetUiState()
                },
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        }

        // An empty name means no dialog, and the name fills both the title and the message; OK
        // calls clearSilentModeText, and the other button leaves the meeting.
        if (uiState.changedMyScreenName.isNotEmpty()) {
            // Tell the user that their screen name was changed
            ZMAlertDialog(
                title = stringResource(id = R.string.zm_tip_title_name_is_changed_338890, uiState.changedMyScreenName),
                text = stringResource(id = R.string.zm_tip_message_name_is_changed_338890, uiState.changedMyScreenName),
                confirmText = stringResource(id = R.string.zm_btn_ok),
                dismissText = stringResource(id = R.string.zm_btn_leave_conference),
                onConfirmBtnClicked = {
                    controller.clearSilentModeText()
                },
                onDismissBtnClicked = {
                    controller.leaveMeeting(fragmentActivity = currentActivity())
                },
            )
        }

        // Has one button only, and OK calls clearError.
        if (uiState.showGuestRoleVerifyDialog) {
            ZMAlertDialog(
                text = stringResource(id = R.string.zm_alert_wait_content_87408),
                confirmText = stringResource(id = R.string.zm_btn_ok),
                onConfirmBtnClicked = {
                    controller.clearError()
                }
            )
        }

        // Drawn after the dialog checks, and each action is passed on as a controller call; note
        // that leave calls setLoading.
        WaitingRoomMainContent(
            uiState = uiState,
            onClickMini = { controller.enterPipMode(fragmentActivity = currentActivity()) },
            onClickVideoPlayMute = {
                controller.toggleVideoMute()
            },
            onClickReport = {
                controller.reportIssue(fragmentActivity = currentActivity())
            },
            onClickChat = {
                controller.onClickChat(fragmentActivity = currentActivity())
            },
            onClickHostSignIn = {
                controller.requestLogin()
            },
            onReTryClick = {
                controller.requestWaitingRoomVideo()
            },
            onClickLeave = {
                controller.setLoading()
            },
            initializePlayer = {
                controller.initPlayer()
            },
            avPreviewUIState = deferredAvState.value,
            onAudioValueChange = { bizId ->
                controller.setAudioEnabled(bizId)
            },
            onVideoValueChange = { bizId ->
                controller.setVideoEnabled(bizId)
            }
        )

        // The constant key starts this effect once when the page enters composition, keeps it
        // running across recompositions and cancels it when the page leaves.
        LaunchedEffect(key1 = true) {
            val flow = controller
                .avPreviewBizHandler
                .eventFlow

            // Collection suspends for as long as the effect is running, handling one event at a
            // time in the order they arrive.
            flow.collect(collector = object : FlowCollector<PreviewState> {
                override suspend fun emit(value: PreviewState) {
                    // An event that arrives while no activity is attached is dropped, not queued.
                    val activity = currentActivity() ?: return
                    controller.attachAvPreview(fragmentActivity = activity, previewState = value)
                }
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The controller gets the result first, and only a false return sends it on to the base
        // implementation.
        val isHandled = controller.handlePermissionResult(
            requestCode,
            permissions,
            grantResults
        )
        if (!isHandled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
