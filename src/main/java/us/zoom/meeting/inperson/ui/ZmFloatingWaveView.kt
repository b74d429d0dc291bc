package us.zoom.meeting.inperson.ui

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uinova.compose.AbsComposeFloatingView
import us.zoom.videomeetings.R

/**
 * This floating bar shows the event name, the elapsed time, the waveform and an action icon from
 * the header item's pause button. A tap anywhere on the view goes to the controller.
 */
class ZmFloatingWaveView(
    context: Context,
    private val controller: ZmPersonalMeetingPageController
) : AbsComposeFloatingView(context) {

    override val composableContent: @Composable () -> Unit = { FloatWaveView() }

    @Composable
    fun FloatWaveView() {
        // The card follows the screen width read on each composition.
        val screenWidth = UiUtils.getScreenWidthDp(context)
        val uiState by controller.getHeaderFlowState().collectAsState()
        // This text is both the card's semantics description and the key of its semantics block.
        val accDes = stringResource(uiState.des)
        val shape = RoundedCornerShape(12.dp)
        Box(
            modifier = Modifier
                .width(screenWidth.dp)
                .wrapContentHeight()
                .padding(4.dp)
                .shadow(4.dp, shape)
                .clip(shape)
                .background(colorResource(R.color.zm_schedule_meeting_active_action_disable_background), RectangleShape)
                .padding(8.dp)
                .semantics(mergeDescendants = true, properties = remember(accDes) { { contentDescription = accDes } })
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth().height(20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
                        val confReady by controller.getConfReadyFlow().collectAsState()
                        // The record icon is composed only while the value is true; nothing takes
                        // its place otherwise.
                        if (confReady) {
                            Image(
                                painter = painterResource(R.drawable.zm_ic_record_on_vector),
                                contentDescription = null,
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp).size(14.dp)
                            )
                        }
                        Text(
                            text = uiState.eventName,
                            modifier = Modifier.semantics { }.weight(1f),
                            color = colorResource(R.color.zm_schedule_meeting_inactive_text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                    Text(
                        text = TimeFormatUtils.formatDuration(uiState.time),
                        modifier = Modifier.padding(horizontal = 4.dp).semantics { },
                        color = colorResource(R.color.zm_v2_txt_information),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AudioWaveformView(
                        modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                        audioData = uiState.listData,
                        waveColor = colorResource(R.color.border_border_primary),
                        lineWidth = 2f,
                        show = uiState.showAnimation
                    )
                    // The icon and its spoken label both come from the pause item, so they change
                    // together; a tap reads the item at click time.
                    Image(
                        painter = painterResource(uiState.pause.iconId),
                        contentDescription = stringResource(uiState.pause.accId),
                        modifier = Modifier.padding(horizontal = 2.dp).size(40.dp).clickable { uiState.pause.onClick() }
                    )
                }
            }
        }
    }

    override fun onClickAt(x: Float, y: Float) {
        controller.onFloatBarClicked()
    }

    /**
     * Converts through the density of the composition, so it can run only while composing.
     */
    @Composable
    fun dpToPx(dp: Float): Float = with(LocalDensity.current) { dp.dp.toPx() }
}
