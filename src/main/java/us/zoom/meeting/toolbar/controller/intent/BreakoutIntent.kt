package us.zoom.meeting.toolbar.controller.intent

/**
 * Breakout room events that concern the toolbar: the join-breakout tip was closed.
 */
sealed class BreakoutIntent : IToolbarControllerIntent {
    object JoinBreakoutTipClosed : BreakoutIntent()

    override fun toString(): String = "[BreakoutIntent]: ${javaClass.simpleName}"
}
