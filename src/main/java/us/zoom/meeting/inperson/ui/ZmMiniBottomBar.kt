@file:JvmName("ZmMiniBottomBarKt")

package us.zoom.meeting.inperson.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.meeting.inperson.data.ToolbarItem
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R

/**
 * Card with a title row (recording icon, event name, elapsed time) above the waveform and the
 * pause button. The pause button reads the item's pause handler when tapped.
 */
@Composable
fun FloatWaveView(
    floatingItem: ToolbarItem.FloatingItem,
    time: Long,
    listData: List<Int>,
    isRecording: Boolean = false,
    showAnimation: Boolean
) {
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .padding(4.dp)
            .shadow(4.dp, shape)
            .clip(shape)
            .background(colorResource(R.color.zm_schedule_meeting_active_action_disable_background), RectangleShape)
            .padding(8.dp)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).height(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The recording icon is composed only while recording.
                    if (isRecording) {
                        Image(
                            painter = painterResource(R.drawable.zm_ic_record_on_vector),
                            contentDescription = "Recording in Progress",
                            modifier = Modifier.padding(horizontal = 4.dp).width(14.dp)
                        )
                    }
                    Text(
                        text = floatingItem.eventName,
                        modifier = Modifier.semantics { }.wrapContentWidth().wrapContentHeight(),
                        color = colorResource(R.color.zm_schedule_meeting_inactive_text_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    )
                }
                Text(
                    text = TimeFormatUtils.formatDuration(time),
                    modifier = Modifier.semantics { }.wrapContentWidth().wrapContentHeight().padding(horizontal = 4.dp),
                    color = colorResource(R.color.zm_v2_txt_information),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(1.0f).height(48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                AudioWaveformView(
                    modifier = Modifier.weight(1.0f).padding(horizontal = 4.dp),
                    audioData = listData,
                    waveColor = colorResource(R.color.zm_external_channel_request_ic),
                    lineWidth = 2.0f,
                    show = showAnimation
                )
                Image(
                    painter = painterResource(floatingItem.pause.iconId),
                    contentDescription = stringResource(floatingItem.pause.accId),
                    modifier = Modifier.width(40.dp).padding(horizontal = 2.dp).clickable { floatingItem.pause.onClick() }
                )
            }
        }
    }
}

/**
 * The collapsed bottom bar: elapsed time, waveform and the pause button in one 48 dp row. A tap on
 * the row runs the item's bar handler; the button runs its own handler, read at tap time.
 */
@Composable
fun ZmMiniBottomBar(item: ToolbarItem.MiniItem, time: Long, audioData: List<Int>, show: Boolean = false) {
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .wrapContentHeight()
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
            .shadow(4.dp, shape)
            .clip(shape)
            .background(colorResource(R.color.zm_schedule_meeting_active_action_disable_background), RectangleShape)
    ) {
        val onBarClick = remember(item) { { item.onBarClick() } }
        Row(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(2.dp)
                .height(48.dp)
                .clickable(onClick = onBarClick)
                .semantics(mergeDescendants = false) { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = TimeFormatUtils.formatDuration(time),
                modifier = Modifier.wrapContentWidth().wrapContentHeight().clickable { }.padding(horizontal = 12.dp),
                color = colorResource(R.color.zm_v2_txt_information),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
            AudioWaveformView(
                modifier = Modifier.weight(1.0f),
                audioData = audioData,
                waveColor = colorResource(R.color.border_border_primary),
                lineWidth = 2.0f,
                show = show
            )
            val onButtonClick = remember(item) { { item.pause.onClick() } }
            Image(
                painter = painterResource(item.pause.iconId),
                contentDescription = stringResource(item.pause.accId),
                modifier = Modifier.padding(horizontal = 12.dp).width(40.dp).clickable(onClick = onButtonClick)
            )
        }
    }
}
