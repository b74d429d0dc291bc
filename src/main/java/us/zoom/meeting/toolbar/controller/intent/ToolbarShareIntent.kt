package us.zoom.meeting.toolbar.controller.intent

/**
 * Sharing started: the toolbar shows its sharing state (its refresh on the end is ToolbarRefreshIntent.ExitShare).
 */
sealed class ToolbarShareIntent : IToolbarControllerIntent {
    object EnterShare : ToolbarShareIntent()

    override fun toString(): String = "[ToolbarShareIntent]: ${javaClass.simpleName}"
}
