package us.zoom.meeting.toolbar.controller.intent

/**
 * Clicks that concern the toolbar: the bottom container was clicked.
 */
sealed class ToolbarClickIntent : IToolbarControllerIntent {
    object OnBottomContainerClicked : ToolbarClickIntent()

    override fun toString(): String = "[ToolbarClickIntent]: ${javaClass.simpleName}"
}
