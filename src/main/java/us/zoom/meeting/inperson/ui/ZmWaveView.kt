@file:JvmName("ZmWaveViewKt")

package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws one vertical segment per sample across the full width, centered on the canvas' middle.
 * Each sample is multiplied by 5 to get its amplitude, so a sample of 4 extends 20 above and 20
 * below the center. lineHeight sets the height of the whole canvas, not of each segment. show
 * never hides the canvas; it only decides whether the scaled samples are kept between
 * compositions.
 */
@Composable
fun AudioWaveformView(
    modifier: Modifier = Modifier,
    audioData: List<Int>,
    waveColor: Color = Color.Black,
    lineHeight: Dp = 48.dp,
    lineWidth: Float = 2f,
    show: Boolean = false
) {
    // The scaled data is only remembered while the waveform is shown; otherwise the samples are
    // scaled again on every composition.
    val cachedData = remember(audioData, show) {
        if (show) audioData.map { it * 5 } else null
    } ?: audioData.map { it * 5 }
    Canvas(modifier = modifier.fillMaxWidth().height(lineHeight)) {
        val centerY = size.height / 2f
        // Samples are spread evenly across the width: 300 wide with 100 samples gives a step of
        // 3, placing sample 7 at x = 21. With an empty list nothing is drawn.
        val step = size.width / cachedData.size.toFloat()
        for (index in cachedData.indices) {
            val x = index * step
            val amplitude = cachedData[index].toFloat()
            drawLine(waveColor, Offset(x, centerY - amplitude), Offset(x, centerY + amplitude), lineWidth)
        }
    }
}
