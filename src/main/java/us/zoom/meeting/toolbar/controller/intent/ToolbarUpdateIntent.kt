package us.zoom.meeting.toolbar.controller.intent

/**
 * Requests to update the toolbar's buttons.
 */
sealed class ToolbarUpdateIntent : IToolbarControllerIntent {
    object Refresh : ToolbarUpdateIntent()

    override fun toString(): String = "[ToolbarUpdateIntent]: ${javaClass.simpleName}"
}
