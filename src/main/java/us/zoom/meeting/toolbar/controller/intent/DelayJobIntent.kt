package us.zoom.meeting.toolbar.controller.intent

import us.zoom.meeting.toolbar.controller.reason.CancelDelayJobReason

/**
 * The toolbar's delayed job (hiding it after a while): start it, or cancel it for a reason.
 */
sealed class DelayJobIntent : IToolbarControllerIntent {
    object StartDelayJob : DelayJobIntent()

    data class CancelDelayJob(val reason: CancelDelayJobReason) : DelayJobIntent()

    override fun toString(): String = "[DelayJobIntent]: ${javaClass.simpleName}"
}
