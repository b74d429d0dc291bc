package us.zoom.component.businessline.meeting.layout.common.data

import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * One tip for the meeting tip page. Every kind carries its id, its text and where it shows; the
 * kinds differ in what the user can click on it. A tip without a position shows at the bottom.
 */
sealed class MeetingTip {
    abstract val tipId: MeetingTipsID
    abstract val message: String
    abstract val position: MeetingTipsPosition?
    abstract val imageData: ImageData?
    abstract val userNameForImage: String?
    abstract val title: String?

    /** Text only; hides by itself. */
    data class MeetingBasicTip @JvmOverloads constructor(
        override val tipId: MeetingTipsID,
        override val message: String,
        override val position: MeetingTipsPosition? = null,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
    ) : MeetingTip()

    /** Stays until dismissed, with a clickable text below and an icon button. */
    data class MeetingStickyTip(
        override val tipId: MeetingTipsID,
        override val message: String,
        val bottomLabel: String? = null,
        val bottomClick: (() -> Unit)? = null,
        val buttonIcon: Int? = null,
        val buttonDescription: String? = null,
        val buttonClick: (() -> Unit)? = null,
        override val position: MeetingTipsPosition? = null,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
    ) : MeetingTip()

    /** Hides by itself; has a clickable text below. */
    data class MeetingTipWithBottomClickText(
        override val tipId: MeetingTipsID,
        override val message: String,
        val bottomLabel: String? = null,
        val bottomClickHandler: (() -> Unit)? = null,
        override val position: MeetingTipsPosition? = null,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
    ) : MeetingTip()

    /** Hides by itself; has an icon button on the right. */
    data class MeetingTipWithRightClickButton(
        override val tipId: MeetingTipsID,
        override val message: String,
        val buttonIcon: Int? = null,
        val buttonLabel: String? = null,
        val buttonClickHandler: (() -> Unit)? = null,
        override val position: MeetingTipsPosition? = null,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
    ) : MeetingTip()

    /** Hides by itself; has a clickable text on the right. */
    data class MeetingTipWithRightClickText(
        override val tipId: MeetingTipsID,
        override val message: String,
        val rightLabel: String? = null,
        val rightClickHandler: (() -> Unit)? = null,
        override val position: MeetingTipsPosition? = null,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
    ) : MeetingTip()
}
