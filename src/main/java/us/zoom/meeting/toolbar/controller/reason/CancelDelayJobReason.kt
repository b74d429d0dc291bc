/*
 * A closed set of cancellation reasons for a delayed job; each subclass is a stateless singleton,
 * so reasons can be compared by identity.
 */
package us.zoom.meeting.toolbar.controller.reason

/**
 * list of reasons used to cancel delay job
 */
public sealed class CancelDelayJobReason {
    public object NoReason : CancelDelayJobReason()

    public object UserDismissReason : CancelDelayJobReason()

    public object TimeoutReason : CancelDelayJobReason()

    public object ScreenChangeReason : CancelDelayJobReason()

    public object ShareStateReason : CancelDelayJobReason()

    /**
     * Uses the runtime subclass name, so each reason prints distinctly, for example
     * "[CancelDelayJobReason]: TimeoutReason".
     */
    override fun toString(): String {
        return "[CancelDelayJobReason]: ${this.javaClass.simpleName}"
    }
}
