package us.zoom.meeting.toolbar.controller.intent

/**
 * Requests to refresh the toolbar: the breakout tip, host or co-host changed, the bottom item switched, the
 * session-ready state changed, sharing ended.
 */
sealed class ToolbarRefreshIntent : IToolbarControllerIntent {
    object BreakoutTip : ToolbarRefreshIntent()

    object OnHostChanged : ToolbarRefreshIntent()

    object OnCoHostChanged : ToolbarRefreshIntent()

    object OnBottomItemSwitched : ToolbarRefreshIntent()

    object OnSessionReadyChanged : ToolbarRefreshIntent()

    object ExitShare : ToolbarRefreshIntent()

    override fun toString(): String = "[ToolbarRefreshIntent]: ${javaClass.simpleName}"
}
