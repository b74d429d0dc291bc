/*
 * Flags that tell the reaction menu which of its four panels to show; every panel defaults to
 * hidden.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

data class ReactionState(
    val showDynamicEmojiPanel: Boolean = false,
    val showNormalEmojiPanel: Boolean = false,
    val showNVFPanel: Boolean = false,
    val showRaiseHandPanel: Boolean = false,
)
