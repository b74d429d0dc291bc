package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.features.joinflow.avpreview.ui.previewVideoPreviewPanel
import us.zoom.component.features.joinflow.videopreview.controller.ZmVideoPreviewPageController
import us.zoom.component.features.joinflow.videopreview.ui.drawNameTag
import us.zoom.component.features.joinflow.videopreview.ui.drawVideoPreviewContent
import us.zoom.hybrid.compose.ZmPoolWebView
import us.zoom.prism.compose.autogen.PrismTextStyle
import us.zoom.prism.compose.theme.getLocalZMPrismColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogHostedMode
import us.zoom.prism.compose.widgets.text.ZmBasicTextString
import us.zoom.videomeetings.R

/**
 * Compose page for the video preview before joining. All state comes from the controller's flows,
 * and user actions are forwarded back to the controller.
 */
class ZmVideoPreviewPage(
    private val controller: ZmVideoPreviewPageController,
    private val host: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(
    controller = controller,
    host = host,
    parentPage = parentPage
) {
    companion object {
        private const val TAG = "ZmVideoPreviewPage"
    }

    /**
     * Read from the host on every access, so it is null whenever the page is detached. The
     * callbacks below may run after detachment.
     */
    private val activity: FragmentActivity? get() = host.attachedActivity

    @Composable
    override fun MainPage() {
        super.MainPage()
        
        val latestVbDownloadState by controller.vbDownloadFlow.collectAsState()
        val latestAvPreviewState by controller.bizHandler.avPreviewUiStateFlow.collectAsState()
        val videoPreviewUiState by controller.pageStateFlow.collectAsState()
        val nameTagLiveData by controller.nameTagFlow.collectAsState()
        val isShowReddot2PreventMV = remember { mutableStateOf(false) }

        previewVideoPreviewPanel(latestAvPreviewState)

        if (videoPreviewUiState.showLeaveDialog) {
            ZMAlertDialog(
                hostedMode = ZMAlertDialogHostedMode.PAGE,
                confirmButtonText = stringResource(R.string.zm_btn_leave_conf),
                cancelButtonText = stringResource(R.string.zm_btn_cancel),
                onConfirmClick = {
                    controller.leaveMeeting(activity)
                },
                onCancelClick = {
                    controller.setLoading(false)
                },
                body = stringResource(R.string.zm_alert_leave_conf)
            )
        }
        if (videoPreviewUiState.showEditNameDialog) {
            // Seeded from the page state only when the dialog first enters composition. Later
            // changes to the state's name don't overwrite what the user is typing, and closing the
            // dialog discards the draft.
            var displayName by
                remember { mutableStateOf(videoPreviewUiState.displayName) }
            val contentCompose: @Composable () -> Unit = {
                Column {
                    ZmBasicTextString(
                        PrismTextStyle.Text12Regular,
                        stringResource(R.string.zm_video_preview_edit_name_desc_874220),
                        color = getLocalZMPrismColors().current.t2(),
                        textAlign = TextAlign.Center
                    )
                    EditName(displayName) { displayName = it }
                }
            }
            ZMAlertDialog(
                hostedMode = ZMAlertDialogHostedMode.PAGE,
                confirmButtonText = stringResource(R.string.zm_btn_ok),
                cancelButtonText = stringResource(R.string.zm_btn_cancel),
                confirmButtonEnabled = displayName.trim().isNotEmpty(),
                onConfirmClick = {
                    controller.updateScreenName(displayName)
                },
                onCancelClick = {
                    controller.setNeedPromptScreenName(false)
                },
                title = stringResource(R.string.zm_video_preview_edit_name_title_874220),
                content = contentCompose
            )
        }
        if (videoPreviewUiState.showWebView) {
            ZmPoolWebView(
                notificationPrefix = "video_preview",
                canConsumeSensorEvent = videoPreviewUiState.webViewCanConsumeSensorEvent,
                configEntry = videoPreviewUiState.webViewConfigEntry,
                onClick = {
                    controller.releasePage()
                })
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
        ) {
            VideoPreviewTopBar {
                controller.setLoading(true)
            }

            // The weight makes the preview fill whatever height the top bar and name tag leave.
            drawVideoPreviewContent(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                nameTagLiveData,
                videoPreviewUiState,
                latestAvPreviewState,
                {
                    controller.setNeedPromptScreenName(true)
                },
                {
                    controller.updatePreviewVisibility(it)
                },
                {
                    controller.setWaitingForCamera(it)
                }
            )

            drawNameTag(
                latestVbDownloadState,
                videoPreviewUiState,
                {
                    controller.setInMeetingStateContent(it)
                },
                {
                    // onJoinClick runs before joinMeeting starts the join with the host.
                    controller.onJoinClick()
                    controller.joinMeeting(host)
                },
                {
                    controller.onLoginClick()
                },
                {
                    controller.onTermsLinkClick(it)
                }
            )

            // Keyed on a constant, so the collection starts once when this composition enters and
            // survives recompositions. An emission that arrives while no activity is attached is
            // dropped, not queued.
            LaunchedEffect(true) {
                controller.bizHandler.previewStateFlow.collect {
                    activity?.let { fragmentActivity ->
                        controller.launchAvPreview(fragmentActivity, it)
                    }
                }
            }
        }
        // Full-size padded layer without content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {}
    }

    /**
     * Permission results arrive here instead of at the activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // The controller gets the first chance at the result. The base page sees it only when the
        // controller reports it unhandled.
        val handled = controller.handlePermissionResult(requestCode, permissions, grantResults)
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
