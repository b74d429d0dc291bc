@file:JvmName("ZmAVPreviewElementUIKt")

package us.zoom.component.features.joinflow.avpreview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.render.RenderStatus
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMSingleSelectAlertDialog
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.uinova.compose.DraggableContainer
import us.zoom.uinova.compose.circleButton
import us.zoom.uinova.compose.zmIconToggleButton
import us.zoom.videomeetings.R

/**
 * The preview box: camera view (video on with camera permission), lipsync avatar (avatar only),
 * the user's picture (placeholder), the caller's content, the side menu, and a bottom row with the
 * audio and video toggles.
 */
@Composable
fun showVideoPreviewContent(
    modifier: Modifier = Modifier,
    bgColor: Color,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit,
    content: (@Composable BoxScope.() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .then(modifier)
    ) {
        if (avPreviewUIState.isVideoOn && avPreviewUIState.hasCameraPermission) {
            showVideoPreviewCameraView(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                cameraId = avPreviewUIState.cameraId,
                displayRotation = avPreviewUIState.rotation,
                roundCornerRadius = 16.dp,
                enableAx = false,
                onRenderHandleChanged = avPreviewUIState.onRenderHandleChanged
            )
        }
        if (avPreviewUIState.show3DAvatarOnly) {
            showVideoPreviewLipsyncAvatarView(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                roundCornerRadius = 16.dp,
                enableAx = false
            )
        }
        if (avPreviewUIState.showPlaceholder) {
            AsyncImage(
                model = avPreviewUIState.userPic.resolveSource(),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center)
            )
        }
        content?.invoke(this)
        if (avPreviewUIState.showMenu) {
            showMenuContainer(
                Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.TopEnd),
                avPreviewUIState
            )
        }
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val buttonSize = if (avPreviewUIState.showInThumbnail) 40.dp else 48.dp
            val toggleColor = ZMPrismThemeColors.getColors().secondaryBackground
            zmIconToggleButton(
                icon = avPreviewUIState.micIcon,
                textId = avPreviewUIState.audioStatusTextId,
                size = buttonSize,
                enabled = avPreviewUIState.audioEnable,
                backgroundColor = if (avPreviewUIState.audioEnable) Color(0x99000000) else toggleColor,
                tintColor = Color.White,
                checked = avPreviewUIState.isAudioOn,
                onCheckedChange = onAudioValueChange,
                onClick = avPreviewUIState.onAudioDisableClick,
                text = avPreviewUIState.audioDisableReasonTextId?.let { stringResource(it) }
            )
            zmIconToggleButton(
                icon = avPreviewUIState.videoIcon,
                textId = if (avPreviewUIState.isVideoOn) {
                    R.string.zm_description_plist_status_video_on
                } else {
                    R.string.zm_description_plist_status_video_off
                },
                size = buttonSize,
                enabled = avPreviewUIState.videoEnable,
                backgroundColor = if (avPreviewUIState.videoEnable) Color(0x99000000) else toggleColor,
                tintColor = Color.White,
                checked = avPreviewUIState.isVideoOn,
                onCheckedChange = onVideoValueChange,
                onClick = avPreviewUIState.onVideoDisableClick,
                text = avPreviewUIState.videoDisableReasonTextId?.let { stringResource(it) }
            )
        }
    }
}

/**
 * A column of 32 dp round buttons 10 dp apart: join audio, virtual background, switch camera,
 * each only while its state allows it.
 */
@Composable
fun showMenuContainer(modifier: Modifier, avPreviewUIState: AVPreviewUIState) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        val buttonColor = remember { Color(0x99000000) }
        val contentColor = Color.White
        if (avPreviewUIState.showJoinAudioBtn) {
            circleButton(
                size = 32.dp,
                iconId = R.drawable.icon_volume_fill,
                textId = R.string.zm_btn_join_audio_98431,
                backgroundColor = buttonColor,
                tintColor = contentColor,
                onClick = avPreviewUIState.onClickMenuJoinAudio
            )
        }
        if (avPreviewUIState.showVBBtn) {
            circleButton(
                size = 32.dp,
                iconId = R.drawable.icon_virtual_bg,
                textId = R.string.zm_title_setting_virtual_background_174032,
                backgroundColor = buttonColor,
                tintColor = contentColor,
                onClick = avPreviewUIState.onClickMenuChoseVB
            )
        }
        if (avPreviewUIState.canSwitchCameraNow) {
            circleButton(
                size = 32.dp,
                iconId = R.drawable.icon_camera_switch,
                textId = avPreviewUIState.cameraSwitchBtnAxTextId ?: R.string.zm_mi_switch_camera,
                backgroundColor = buttonColor,
                tintColor = contentColor,
                onClick = avPreviewUIState.onClickMenuCameraSwitch
            )
        }
    }
}

/**
 * Hosts a ZmPreviewCameraRenderView for cameraId, with rounded corners and tied to the lifecycle;
 * it reports the render handle when running or released, the camera id after it starts running
 * and before it stops. A changed rotation or camera id is applied to the view.
 */
@Composable
fun showVideoPreviewCameraView(
    modifier: Modifier = Modifier,
    cameraId: String,
    displayRotation: Int,
    roundCornerRadius: Dp = 16.dp,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((Any?) -> Unit)? = null,
    onAfterCameraRun: ((String) -> Unit)? = null,
    onBeforeCameraStop: ((String) -> Unit)? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val roundCornerRadiusPx = with(LocalDensity.current) { roundCornerRadius.toPx() }
    val accText = stringResource(R.string.zm_title_video_preview_95788)
    val axModifier = if (enableAx) {
        Modifier.semantics(mergeDescendants = true) { contentDescription = accText }
    } else {
        Modifier
    }
    Box(modifier = modifier.then(axModifier)) {
        AndroidView(
            factory = { context ->
                val view = ZmPreviewCameraRenderView(context)
                view.init(context, VideoRenderer.Type.JoinPreview, true, true)
                view.setRoundRadius(roundCornerRadiusPx)
                view.forceScaleToFit(false)
                view.bindLifecycle(lifecycleOwner)
                if (onRenderHandleChanged != null) {
                    view.addOnRenderStatusChangedListener(ZmAbsRenderView.OnRenderStatusChangedListener { _, newStatus ->
                        if (newStatus == RenderStatus.Running || newStatus == RenderStatus.Released) {
                            onRenderHandleChanged(view.renderingUnit?.renderInfo ?: 0L)
                        }
                    })
                }
                if (onAfterCameraRun != null) {
                    view.addOnRenderStatusChangedListener(ZmAbsRenderView.OnRenderStatusChangedListener { oldStatus, newStatus ->
                        if (oldStatus == RenderStatus.Ready && newStatus == RenderStatus.Running) {
                            onAfterCameraRun(view.currentCameraId ?: "")
                        }
                    })
                }
                if (onBeforeCameraStop != null) {
                    view.addOnRenderStatusChangedListener(ZmAbsRenderView.OnRenderStatusChangedListener { oldStatus, newStatus ->
                        if (oldStatus == RenderStatus.Running && newStatus == RenderStatus.Ready) {
                            onBeforeCameraStop(view.currentCameraId ?: "")
                        }
                    })
                }
                view.restart(cameraId)
                view
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                if (view.currentDisplayRotation != displayRotation) {
                    view.setDisplayRotation(displayRotation)
                }
                if (cameraId != view.currentCameraId) {
                    view.changeCamera(cameraId)
                }
            }
        )
    }
}

/**
 * Hosts a ZmPreviewLipsyncAvatarView, rounded and tied to the lifecycle; it reports the render
 * handle when running or released.
 */
@Composable
fun showVideoPreviewLipsyncAvatarView(
    modifier: Modifier = Modifier,
    roundCornerRadius: Dp = 0.dp,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((Any?) -> Unit)? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val roundCornerRadiusPx = with(LocalDensity.current) { roundCornerRadius.toPx() }
    val accText = stringResource(R.string.zm_title_video_preview_95788)
    val axModifier = if (enableAx) {
        Modifier.semantics(mergeDescendants = true) { contentDescription = accText }
    } else {
        Modifier
    }
    Box(modifier = modifier.then(axModifier)) {
        AndroidView(
            factory = { context ->
                val view = ZmPreviewLipsyncAvatarView(context)
                view.init(context, VideoRenderer.Type.JoinPreviewLipsync, true, true)
                view.setRoundRadius(roundCornerRadiusPx)
                view.forceScaleToFit(false)
                view.bindLifecycle(lifecycleOwner)
                if (onRenderHandleChanged != null) {
                    view.addOnRenderStatusChangedListener(ZmAbsRenderView.OnRenderStatusChangedListener { _, newStatus ->
                        if (newStatus == RenderStatus.Running || newStatus == RenderStatus.Released) {
                            onRenderHandleChanged(view.renderingUnit?.renderInfo ?: 0L)
                        }
                    })
                }
                view.startRunning()
                view
            },
            modifier = Modifier.fillMaxSize(),
            update = { }
        )
    }
}

/**
 * A drop-down of three join-audio items; each runs onClickMenuJoinAudio and then onDismiss.
 */
@Composable
fun showJoinAudioMenu(expanded: Boolean, onDismiss: () -> Unit, onClickMenuJoinAudio: () -> Unit) {
    ZMMenu(
        modifier = Modifier
            .width(100.dp)
            .background(ZMPrismThemeColors.getColors().popupBackground),
        expanded = expanded,
        onDismissRequest = onDismiss
    ) {
        val label = stringResource(R.string.zm_btn_join_audio_98431)
        val onItemClick = {
            onClickMenuJoinAudio()
            onDismiss()
        }
        ZMMenuItem(text = label, onClick = onItemClick, leadingIcon = {
            Icon(painter = painterResource(R.drawable.icon_volume_fill), contentDescription = null)
        })
        ZMMenuItem(text = label, onClick = onItemClick, leadingIcon = {
            Icon(painter = painterResource(R.drawable.icon_camera_switch), contentDescription = null)
        })
        ZMMenuItem(text = label, onClick = onItemClick, leadingIcon = {
            Icon(painter = painterResource(R.drawable.icon_virtual_bg), contentDescription = null)
        })
    }
}

/**
 * The preview panel: in thumbnail mode the content sits in a draggable container, else it is
 * drawn in place.
 */
@Composable
fun showVideoPreviewPanel(
    supportThumbnail: Boolean = false,
    modifier: Modifier = Modifier,
    bgColor: Color = ZMPrismThemeColors.getColors().labelBackground,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit,
    content: (@Composable BoxScope.() -> Unit)? = null
) {
    if (avPreviewUIState.showInThumbnail) {
        DraggableContainer {
            showVideoPreviewContent(Modifier.fillMaxSize().then(modifier), bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, content)
        }
    } else {
        showVideoPreviewContent(modifier, bgColor, avPreviewUIState, onAudioValueChange, onVideoValueChange, content)
    }
}

/**
 * The preview's dialogs: the camera permission notice while it is to be shown (its confirm hides
 * it), and the audio choice list while it is open (a choice goes to onAudioSelectItems by index;
 * cancel, back and outside taps to onAudioSelectDialogConfirm).
 */
@Composable
fun showAVPreviewDialogs(avPreviewUIState: AVPreviewUIState) {
    if (avPreviewUIState.showCameraPermissionUnableAccessDialog) {
        ZMAlertDialog(
            confirmText = stringResource(R.string.zm_btn_ok),
            onConfirmBtnClicked = avPreviewUIState.onCameraPermissionUnableAccessDialogConfirm,
            text = stringResource(R.string.zm_av_preview_camera_permission_unable_access_874220)
        )
    }
    if (avPreviewUIState.showAudioSelectDialog) {
        val dismissAction = avPreviewUIState.onAudioSelectDialogConfirm ?: { }
        val labels = avPreviewUIState.audioSelectItems.map { it.second as String }
        val selectedIndex = avPreviewUIState.audioSelectItems.indexOfFirst { it.first == avPreviewUIState.audioChoiceType }
        ZMSingleSelectAlertDialog(
            confirmText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = dismissAction,
            onDismissBtnClicked = dismissAction,
            items = labels,
            defaultSelectedIndex = selectedIndex,
            onListItemClicked = { index -> avPreviewUIState.onAudioSelectItems?.invoke(index) },
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    }
}
