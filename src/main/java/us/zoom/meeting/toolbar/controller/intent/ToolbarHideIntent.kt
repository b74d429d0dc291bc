package us.zoom.meeting.toolbar.controller.intent

import us.zoom.meeting.toolbar.controller.reason.ToolbarChangeReason

/**
 * Requests to hide the toolbar, with the reason that asks for it.
 */
sealed class ToolbarHideIntent : IToolbarControllerIntent {
    data class Hide(val reason: ToolbarChangeReason) : ToolbarHideIntent()
}
