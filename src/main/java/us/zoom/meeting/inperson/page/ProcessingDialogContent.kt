/*
 * Compose content for a processing dialog: a fixed 250 by 60 dp box that holds a spinner beside a
 * message, with colors taken from the Prism theme.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import unnamed.ki1
import unnamed.ll0
import unnamed.w76
import unnamed.w85

import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * Holds the message text, and each composition of invoke draws the same layout with it.
 */
internal class ProcessingDialogContent(private val message: String) {

    @Composable
    operator fun invoke() {
        // Background comes before padding, so the fill and its shape from w85.a.current cover the
        // whole 250 by 60 area while the content is inset by 8 dp; the box keeps this fixed size
        // even when the message is long.
        Box(
            modifier = Modifier
                .size(250.0f.dp, 60.0f.dp)
                .background(ZMPrismThemeColors.getColors().dialogBackground, w85.a.current.c)
                .padding(8.0f.dp),
            contentAlignment = ki1.J,
        ) {
            // Spinner followed by the message text
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.0f.dp, Alignment.CenterHorizontally),
                verticalAlignment = ki1.Q,
            ) {
                // After padding, 60 - 16 leaves 44 dp of height, so the 42 dp spinner fits; no
                // progress value is given, so it spins indefinitely.
                CircularProgressIndicator(
                    modifier = Modifier.size(42.0f.dp),
                    color = ZMPrismThemeColors.getColors().progressIndicator,
                    trackColor = ll0.a.current.r,
                )
                // Text gets the width left in the 250 - 16 = 234 dp inner area after the 42 dp
                // spinner and the 16 dp gap, which is at most 176 dp.
                Text(
                    text = message,
                    color = ZMPrismThemeColors.getColors().dialogText,
                    style = w76.a.current.k,
                )
            }
        }
    }
}
