package us.zoom.component.businessline.meeting.layout.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import us.zoom.component.businessline.meeting.render.view.ZmPreviewCameraView
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

/**
 * Hosts a camera preview view at the size of modifier and keeps its rotation and camera id in
 * sync across recompositions. The radius, lifecycle owner and callbacks reach the view only when it
 * is created (MeetingCameraViewFactory).
 */
@Composable
fun meetingCameraView(
    modifier: Modifier,
    cameraId: String,
    displayRotation: Int,
    roundCornerRadius: Float = 0f,
    enableAx: Boolean = false,
    onRenderHandleChanged: ((Long) -> Unit)? = null,
    onAfterCameraRun: ((String) -> Unit)? = null,
    onBeforeCameraStop: ((String) -> Unit)? = null,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The radius is given in density-independent units. With a density of 2, a radius of 8
    // becomes 16 px.
    val roundCornerRadiusPx = with(LocalDensity.current) { roundCornerRadius.dp.toPx() }
    val accText = stringResource(R.string.zm_title_video_preview_95788)
    // With merged semantics, the whole preview is announced as a single node carrying the
    // localized title.
    val semanticsModifier = if (enableAx) {
        Modifier.semantics(mergeDescendants = true) { contentDescription = accText }
    } else {
        Modifier
    }
    Box(modifier = modifier.then(semanticsModifier)) {
        val factory = MeetingCameraViewFactory(
            roundCornerRadiusPx, lifecycleOwner, onRenderHandleChanged, onAfterCameraRun,
            onBeforeCameraStop, cameraId
        )
        // The update block is recreated only when the rotation or the camera id changed.
        val update = remember(displayRotation, cameraId) {
            { view: ZmPreviewCameraView ->
                val currentDisplayRotation = view.currentDisplayRotation
                // The rotation is applied when the view has none yet or holds a different one,
                // so repeated updates are no-ops.
                if (currentDisplayRotation == null || displayRotation != currentDisplayRotation) {
                    view.setDisplayRotation(displayRotation)
                }
                if (cameraId != view.currentCameraId) {
                    view.restartPreview(cameraId)
                }
            }
        }
        AndroidView(factory = { factory.invoke(it) }, modifier = Modifier.fillMaxSize(), update = update)
    }
}

/**
 * Status tip that takes its text from a string resource and its colors from the theme in scope.
 */
@Composable
fun meetingStatusTip(modifier: Modifier = Modifier, messageId: Int) {
    val colors = LocalZMPrismColors.current
    baseStatusTip(
        modifier = modifier,
        message = stringResource(messageId),
        containerColor = colors.secondaryBackground,
        textColor = colors.textPrimary,
        iconStart = {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = LocalZMPrismColors.current.progressIndicator,
                strokeWidth = 2.dp,
            )
        },
    )
}

/**
 * Dialog body text at 14 sp with a 20 sp line height.
 */
@Composable
fun zmDialogMessageText(text: String) {
    Text(
        text = text,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )
}

/**
 * Row with the container color as background and 8 of padding, an optional leading icon, then
 * the message. The message is marked as a live region, so a change in it is announced.
 */
@Composable
private fun baseStatusTip(
    modifier: Modifier = Modifier,
    message: String,
    containerColor: Color,
    textColor: Color,
    iconStart: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .background(containerColor, RectangleShape)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconStart != null) {
            iconStart()
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = message,
            modifier = Modifier.semantics {
                contentDescription = message
                liveRegion = LiveRegionMode.Polite
            },
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Bar 4 wide and 44 tall with corner radius 10 and a fixed color.
 */
@Composable
fun verticalTouchBar(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(4.dp)
            .height(44.dp)
            .background(Color(0xFF8F9293), RoundedCornerShape(10.dp))
    )
}

/**
 * Outline of a rounded bubble with a triangular arrow on one side, returned as one path.
 * Dimensions are density-independent and converted with the draw scope. arrowPosition is the
 * fraction along the arrow's side where the arrow is centered; it is not clamped.
 */
fun DrawScope.arrowPath(
    size: Size,
    arrowPosition: Float = 0.5f,
    cornerRadius: Dp = 10.dp,
    arrowWidth: Dp = 20.dp,
    arrowHeight: Dp = 10.dp,
    direction: ArrowDirection = ArrowDirection.UP,
): Path {
    val cornerRadiusPx = cornerRadius.toPx()
    val arrowWidthPx = arrowWidth.toPx()
    val arrowHeightPx = arrowHeight.toPx()
    val corner = CornerRadius(cornerRadiusPx, cornerRadiusPx)
    val path = Path()
    val width = size.width
    val height = size.height
    val halfArrow = arrowWidthPx / 2f
    when (direction) {
        ArrowDirection.UP -> {
            // The body starts below the arrow's height, so the tip at y = 0 lies inside the bounds.
            val arrowStart = width * arrowPosition - halfArrow
            path.addRoundRect(RoundRect(0f, arrowHeightPx, width, height, corner, corner, corner, corner))
            path.moveTo(arrowStart, arrowHeightPx)
            path.lineTo(arrowStart + halfArrow, 0f)
            path.lineTo(arrowStart + arrowWidthPx, arrowHeightPx)
            path.close()
        }
        ArrowDirection.DOWN -> {
            // The body ends one arrow height above the bottom, and the tip touches the bottom edge.
            val arrowStart = width * arrowPosition - halfArrow
            val bodyBottom = height - arrowHeightPx
            path.addRoundRect(RoundRect(0f, 0f, width, bodyBottom, corner, corner, corner, corner))
            path.moveTo(arrowStart, bodyBottom)
            path.lineTo(arrowStart + halfArrow, height)
            path.lineTo(arrowStart + arrowWidthPx, bodyBottom)
            path.close()
        }
        ArrowDirection.LEFT -> {
            // For side arrows the position is a fraction of the height, not the width.
            val arrowStart = height * arrowPosition - halfArrow
            path.addRoundRect(RoundRect(arrowHeightPx, 0f, width, height, corner, corner, corner, corner))
            path.moveTo(arrowHeightPx, arrowStart)
            path.lineTo(0f, arrowStart + halfArrow)
            path.lineTo(arrowHeightPx, arrowStart + arrowWidthPx)
            path.close()
        }
        ArrowDirection.RIGHT -> {
            // The body is narrowed by the arrow height, and the tip touches the right edge.
            val arrowStart = height * arrowPosition - halfArrow
            val bodyRight = width - arrowHeightPx
            path.addRoundRect(RoundRect(0f, 0f, bodyRight, height, corner, corner, corner, corner))
            path.moveTo(bodyRight, arrowStart)
            path.lineTo(width, arrowStart + halfArrow)
            path.lineTo(bodyRight, arrowStart + arrowWidthPx)
            path.close()
        }
    }
    path.close()
    return path
}

/**
 * Preview of the vertical touch bar in the default theme.
 */
@Composable
fun previewVerticalTouchBar() {
    ZMPrismTheme(PrismThemeStyle.Light) {
        verticalTouchBar()
    }
}

/**
 * Preview of the status tip in the default theme.
 */
@Composable
fun previewMeetingStatusTip() {
    ZMPrismTheme(PrismThemeStyle.Light) {
        meetingStatusTip(modifier = Modifier.fillMaxWidth(), messageId = R.string.zm_msg_connecting)
    }
}
