@file:JvmName("ZmRecordingControlElemetUIKt")

package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.meeting.inperson.data.ZmRecoringControlBarItem
import us.zoom.videomeetings.R

/**
 * Row of recording buttons 16 dp apart, centred. While recording it shows pause (or resume, with
 * the start icon, when paused) followed by stop; otherwise only start.
 */
@Composable
fun ZmRecordingControlElemetUI(modifier: Modifier, item: ZmRecoringControlBarItem) {
    Row(
        modifier = modifier.fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        if (item.isInProgress) {
            if (item.isPaused) {
                ZmToolbarButton(
                    Modifier,
                    R.drawable.zm_ic_btn_start_vector,
                    R.string.zm_record_btn_resume,
                    accTextId = R.string.zm_meeting_ax_resume_recording_893176,
                    onClick = item.onResumeClick
                )
            } else {
                ZmToolbarButton(
                    Modifier,
                    R.drawable.zm_ic_pause_vector,
                    R.string.zm_record_btn_pause,
                    accTextId = R.string.zm_meeting_ax_pause_recording_893176,
                    onClick = item.onPauseClick
                )
            }
            // Stop uses the same string for its label and its accessibility text.
            ZmToolbarButton(
                Modifier,
                R.drawable.zm_ic_btn_stop_vector,
                R.string.zm_record_btn_stop,
                accTextId = R.string.zm_record_btn_stop,
                onClick = item.onStopClick
            )
        } else {
            ZmToolbarButton(
                Modifier,
                R.drawable.zm_ic_btn_start_vector,
                R.string.zm_record_btn_start_record,
                accTextId = R.string.zm_record_btn_start_record,
                onClick = item.onStartClick
            )
        }
    }
}
