package us.zoom.component.businessline.meeting.feature.bar.top.controller

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The meeting top bar's size and colour, for the menus that open over it: the bar's height and its
 * translucent black background (the colour the top bar draws behind its row).
 */
object TopbarDefaults {
    val height: Dp = 56.dp

    val backgroundColor: Color = Color(0xBF000000)
}
