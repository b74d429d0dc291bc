@file:JvmName("ZmDefaultBottomControlbarElementUIKt")

package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.meeting.inperson.data.ToolbarItem
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R

/**
 * The expanded bottom bar: drag handle, elapsed time, the recording strip and the buttons. Without
 * a left button the center and right buttons are laid out by controlBar, else all three by
 * fullControlBar. The whole column is clickable and forwards taps to onDrag.
 */
@Composable
fun ZmDefaultBottomControlbarElementUI(
    item: ToolbarItem.DefaultItem,
    time: Long,
    isRecordingInProgress: Boolean,
    audioData: List<Int>,
    showAnimation: Boolean,
    onDrag: () -> Unit
) {
    val onDragHandler = remember(onDrag) { { onDrag() } }
    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .clickable(onClick = onDragHandler)
            .background(ZMPrismThemeColors.getColors().background, RectangleShape)
            .padding(vertical = 8.dp)
            .semantics(mergeDescendants = false) { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragIndicator()
        DefaultTimeBar(time)
        DefaultAnimationBar(Modifier, isRecordingInProgress, audioData, showAnimation)
        if (item.leftItem == null) {
            DefaultControlBar(item)
        } else {
            FullControlBar(item)
        }
    }
}

/**
 * While recording: a 48 dp strip split equally between the waveform and the timeline (its icon at
 * the start under a grey line). Nothing is emitted when not recording.
 */
@Composable
fun DefaultAnimationBar(modifier: Modifier, isRecordingInProgress: Boolean, audioData: List<Int>, show: Boolean = false) {
    if (isRecordingInProgress) {
        Row(modifier = modifier.fillMaxWidth(1.0f).height(48.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            AudioWaveformView(
                modifier = modifier.weight(1.0f),
                audioData = audioData,
                waveColor = colorResource(R.color.border_border_primary),
                lineWidth = 2.0f,
                show = show
            )
            Box(modifier = modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.zm_ic_timeline_vector),
                    contentDescription = "",
                    modifier = Modifier.wrapContentSize().align(Alignment.CenterStart)
                )
                Canvas(modifier = Modifier.fillMaxWidth(1.0f)) {
                    drawLine(Color(0xFF9B9BA9), Offset(0.0f, size.height / 2.0f), Offset(size.width, size.height / 2.0f), 4.0f)
                }
            }
        }
    }
}

/**
 * The center button in the middle with the right button beside it at the end. A ring spins over
 * the center button while it is disabled.
 */
@Composable
fun DefaultControlBar(item: ToolbarItem.DefaultItem) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth(1.0f).padding(12.dp)) {
        val (centerRef, endRef) = createRefs()
        Box(modifier = Modifier.constrainAs(centerRef) { centerTo(parent) }) {
            ZmToolbarButton(
                Modifier,
                item.centerItem.iconId,
                item.centerItem.nameId,
                item.centerItem.enabled,
                false,
                item.centerItem.accId,
                item.centerItem.onClick
            )
            if (!item.centerItem.enabled) {
                CircularProgressIndicator(
                    modifier = Modifier.size(70.dp).align(Alignment.Center),
                    color = colorResource(R.color.zm_v1_white),
                    strokeWidth = 5.dp
                )
            }
        }
        Box(modifier = Modifier.constrainAs(endRef) {
            top.linkTo(centerRef.top)
            bottom.linkTo(centerRef.bottom)
            end.linkTo(parent.end)
        }) {
            ZmToolbarButton(
                Modifier,
                item.rightItem.iconId,
                item.rightItem.nameId,
                item.rightItem.enabled,
                true,
                item.rightItem.accId,
                item.rightItem.onClick
            )
        }
    }
}

/**
 * A full-width row that centers the resize handle.
 */
@Composable
fun DragIndicator() {
    Row(modifier = Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(R.drawable.zm_ic_resize_indicator_vector),
            contentDescription = "",
            modifier = Modifier.wrapContentSize()
        )
    }
}

/**
 * Left, center and right buttons spaced evenly; nothing without a left button.
 */
@Composable
fun FullControlBar(item: ToolbarItem.DefaultItem) {
    val start = item.leftItem ?: return
    Row(
        modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ZmToolbarButton(Modifier, start.iconId, start.nameId, start.enabled, true, start.accId, start.onClick)
        ZmToolbarButton(
            Modifier,
            item.centerItem.iconId,
            item.centerItem.nameId,
            item.centerItem.enabled,
            false,
            item.centerItem.accId,
            item.centerItem.onClick
        )
        ZmToolbarButton(
            Modifier,
            item.rightItem.iconId,
            item.rightItem.nameId,
            item.rightItem.enabled,
            true,
            item.rightItem.accId,
            item.rightItem.onClick
        )
    }
}

/**
 * The elapsed time; screen readers get the fuller recording-duration phrase instead.
 */
@Composable
fun DefaultTimeBar(time: Long) {
    val timeText = TimeFormatUtils.formatDuration(time)
    val axxStr = stringResource(R.string.zm_meeting_ax_recording_duration_893176, timeText)
    Text(
        text = timeText,
        modifier = Modifier.padding(vertical = 8.dp).semantics { text = AnnotatedString(axxStr) },
        color = colorResource(R.color.zm_v2_txt_information),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
