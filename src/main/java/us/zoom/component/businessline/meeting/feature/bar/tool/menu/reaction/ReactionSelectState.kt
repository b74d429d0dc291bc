package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

/**
 * data of these two kinds of selectable state: Nvf, raise hand
 */
data class ReactionSelectState(
    val yesSelected: Boolean = false,
    val noSelected: Boolean = false,
    val slowSelected: Boolean = false,
    val fastSelected: Boolean = false,
    val coffeeSelected: Boolean = false,
    val raiseHandSelected: Boolean = false,
)
