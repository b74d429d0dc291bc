package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.ui.unit.dp

/**
 * The size and corner radius of the name-based avatar a meeting tip shows.
 */
internal object TipAvatarDimens {
    val size = 32.dp
    val cornerRadius = 8.dp
}
