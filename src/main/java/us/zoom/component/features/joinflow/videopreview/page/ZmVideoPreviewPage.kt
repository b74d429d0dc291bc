/*
 * Builds the video preview page shown before joining a meeting. It collects four controller flows
 * into Compose state and redraws from them, so the controller owns all page state and this file
 * only reads it and forwards user actions back to it. Conditional overlays come first: the AV
 * preview dialogs, a leave confirmation, an edit-name dialog and a web panel. Below them are a
 * title bar, a center panel and a bottom panel. One effect collects the business handler's events
 * and turns each into an AV preview launch.
 */
package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.features.joinflow.avpreview.ui.showAVPreviewDialogs
import us.zoom.component.features.joinflow.videopreview.controller.ZmVideoPreviewPageController
import us.zoom.component.features.joinflow.videopreview.ui.drawVideoPreviewBottomPanel
import us.zoom.component.features.joinflow.videopreview.ui.drawVideoPreviewCenterPanel
import us.zoom.hybrid.compose.PoolSafeWebViewPanel
import us.zoom.prism.compose.autogen.PrismTextStyle
import us.zoom.prism.compose.icons.CloseSmallIcon
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.uinova.compose.titleBar
import us.zoom.videomeetings.R

/**
 * Draws its UI from the controller's flows. The host supplies the activity that actions needing
 * one are given.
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
     * Read from the host on every access, so it can be null once the host has no attached
     * activity; callers pass it on as nullable or skip the work.
     */
    private val activity: FragmentActivity? get() = host.attachedActivity

    @Composable
    override fun MainPage() {
        // Runs the base page's composition before this page adds its own content.
        super.MainPage()
        
        // Each collectAsState subscribes while this composable is composed, and any emission from
        // these flows recomposes the page with the new value.
        val latestVbDownloadState by controller.vbDownloadFlow.collectAsState()
        val latestAvPreviewState by controller.getBizHandler().uiState.collectAsState()
        val videoPreviewUiState by controller.pageStateFlow.collectAsState()
        val nameTagLiveData by controller.nameTagFlow.collectAsState()
        val isShowReddot2PreventMV = remember { mutableStateOf(false) }

        // Called on every composition; which dialogs appear depends only on the AV preview UI
        // state passed in.
        showAVPreviewDialogs(latestAvPreviewState)

        // Shown for as long as the controller's state keeps showLeaveDialog true; nothing here
        // clears it. Cancel sends setLoading(false), the counterpart of the setLoading(true) sent
        // by the title bar's close button.
        if (videoPreviewUiState.showLeaveDialog) {
            ZMAlertDialog(
                confirmText = stringResource(R.string.zm_btn_leave_conf),
                dismissText = stringResource(R.string.zm_btn_cancel),
                onConfirmBtnClicked = {
                    controller.leaveMeeting(activity)
                },
                onDismissBtnClicked = {
                    controller.setLoading(false)
                },
                text = stringResource(R.string.zm_alert_leave_conf)
            )
        }
        if (videoPreviewUiState.needPromptScreenName) {
            // The remembered value is taken from screenName once, when this branch enters
            // composition, so later screenName updates do not overwrite the user's typing. When
            // needPromptScreenName turns false, the branch leaves composition and drops the state,
            // so reopening starts from the current screenName again.
            var displayName by
                remember { mutableStateOf(videoPreviewUiState.screenName) }
            val contentCompose: @Composable () -> Unit = {
                Column {
                    ZmBasicText(
                        PrismTextStyle.Text12Regular,
                        stringResource(R.string.zm_video_preview_edit_name_desc_874220),
                        color = ZMPrismThemeColors.getColors().textSecondary,
                        textAlign = TextAlign.Center
                    )
                    NameTextField(displayName) { displayName = it }
                }
            }
            // OK is enabled only if the trimmed name is non-empty, so "   " disables it. The
            // untrimmed text is what goes to updateScreenName: " Ann " is sent as " Ann ".
            ZMAlertDialog(
                confirmText = stringResource(R.string.zm_btn_ok),
                dismissText = stringResource(R.string.zm_btn_cancel),
                confirmBtnEnabled = displayName.trim().isNotEmpty(),
                onConfirmBtnClicked = {
                    controller.updateScreenName(displayName)
                },
                onDismissBtnClicked = {
                    controller.setNeedPromptScreenName(false)
                },
                title = stringResource(R.string.zm_video_preview_edit_name_title_874220),
                content = contentCompose
            )
        }
        // A non-null, non-empty URL alone opens the panel. Closing it goes through the controller,
        // which is expected to clear the URL so the panel leaves composition.
        if (!videoPreviewUiState.webViewLinkUrl.isNullOrEmpty()) {
            PoolSafeWebViewPanel(
                tag = "video_preview",
                title = videoPreviewUiState.webViewTitle,
                url = videoPreviewUiState.webViewLinkUrl.orEmpty(),
                onCloseClick = {
                    controller.hideTermsAndPrivacyDialog()
                })
        }
        // Vertical stack of title bar, center panel and bottom panel. The center panel's
        // weight(1f) gives it all the height the other two leave.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
        ) {
            VideoPreviewTitleBar {
                controller.setLoading(true)
            }

            // Arguments are positional; the three lambdas handle, in order, a request to edit the
            // name, a preview visibility change and a mirroring change.
            drawVideoPreviewCenterPanel(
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
                    controller.setVideoMirrored(it)
                }
            )

            // Positional lambdas, in order: waiting-for-camera changes, join, login and a terms
            // link click carrying its value.
            drawVideoPreviewBottomPanel(
                latestVbDownloadState,
                videoPreviewUiState,
                {
                    controller.setWaitingForCamera(it)
                },
                {
                    // onJoinClick starts the join; the dialog then closes.
                    controller.onJoinClick()
                    controller.dismissDialog(host)
                },
                {
                    controller.onLoginClick()
                },
                {
                    controller.onTermsLinkClick(it)
                }
            )

            // The constant key starts this collector once when the column enters composition and
            // cancels it when it leaves. Events that arrive while no activity is attached are
            // dropped, not queued.
            LaunchedEffect(true) {
                controller.getBizHandler().eventFlow.collect {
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
     * The controller sees every permission result first. The base page gets it only when
     * handlePermissionResult returns false, so a request code is never handled by both.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val handled = controller.handlePermissionResult(requestCode, permissions, grantResults)
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

/**
 * The name field of the edit-name dialog: a clear button while it holds text, and the keyboard's
 * Done hides the keyboard.
 */
@Composable
fun NameTextField(name: String, onValueChange: (String) -> Unit) {
    // Can be null when no software keyboard controller is available, which is why Done uses a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The state follows the text. "Ann" shows Clearable; the clear action sends "", and the next
    // composition switches back to Normal.
    ZMTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        value = name,
        onValueChange = onValueChange,
        onClickClear = { onValueChange("") },
        size = TextFieldDimens.SmallTextFieldDimens,
        state = if (name.isEmpty()) TextFieldState.Normal else TextFieldState.Clearable,
        variation = TextFieldVariation.Outlined,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true,
        maxLines = 1
    )
}

/**
 * The page's title bar: a close button that asks to leave the meeting.
 */
@Composable
fun VideoPreviewTitleBar(onClickLeaveMeeting: () -> Unit) {
    // Only the left close action is shown. Its label reuses the leave-meeting string also used by
    // the leave dialog's confirm button.
    titleBar(
        onLeftClick = onClickLeaveMeeting,
        iconLeft = PrismIcons.Outlined.CloseSmallIcon,
        leftAxText = stringResource(R.string.zm_btn_leave_conf),
        showRight = false
    )
}
