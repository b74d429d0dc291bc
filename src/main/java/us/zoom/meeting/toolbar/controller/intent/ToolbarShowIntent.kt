package us.zoom.meeting.toolbar.controller.intent

import us.zoom.meeting.toolbar.controller.reason.ToolbarReason

/**
 * Requests to show the toolbar, with the reason that asks for it.
 */
sealed class ToolbarShowIntent : IToolbarControllerIntent {
    data class WithReason(val reason: ToolbarReason) : ToolbarShowIntent()
}
