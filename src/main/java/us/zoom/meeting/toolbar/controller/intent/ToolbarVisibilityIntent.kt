package us.zoom.meeting.toolbar.controller.intent

/**
 * Requests about the toolbar's visibility: re-evaluate it (Update), or the user slid down over the content.
 */
sealed class ToolbarVisibilityIntent : IToolbarControllerIntent {
    object Update : ToolbarVisibilityIntent()

    object SlideDown : ToolbarVisibilityIntent()

    override fun toString(): String = "[ToolbarVisibilityIntent]: ${javaClass.simpleName}"
}
