package us.zoom.component.businessline.meeting.layout.common.ui

/**
 * The events the meeting alert page collects from its controller's dialogEvents.
 */
sealed class ZmMeetingAlertUIEvent {
    /** Closes the alert page (closeUI only; the meeting stays). */
    object ClosePage : ZmMeetingAlertUIEvent()
}
