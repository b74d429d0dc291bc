/*
 * Describes one meeting tip: its id and message, where it sits (bottom by default), an optional
 * image, title and clickable texts with their callbacks, an optional icon button, and hiding
 * settings.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * Data-class equality also compares the callback lambdas, so two states with the same text may
 * still compare unequal. autoHide defaults to false, and hideDelayMillis to 4000 milliseconds.
 */
data class MeetingTipsState(
    val id: String,
    val message: String,
    val position: MeetingTipsPosition = MeetingTipsPosition.BOTTOM,
    val imageData: ImageData? = null,
    val userNameForImage: String? = null,
    val title: String? = null,
    val autoHide: Boolean = false,
    val bottomClickableText: String? = null,
    val onBottomClick: (() -> Unit)? = null,
    val rightClickableText: String? = null,
    val onRightClick: (() -> Unit)? = null,
    val hasIconButton: Boolean = false,
    val iconButtonRes: Int? = null,
    val iconButtonContentDescription: String? = null,
    val onIconButtonClick: (() -> Unit)? = null,
    val hideDelayMillis: Long = 4000,
)
