/*
 * Popup events for the meeting bus. Each popup kind carries whether to show or dismiss it.
 */
package us.zoom.component.businessline.meeting.events

sealed class ZmMeetingPopupEvent {

    enum class Action {
        SHOW,
        DISMISS,
    }

    /**
     * Every subclass must supply its action, so collectors can read it without checking the kind.
     */
    abstract val action: Action

    class IncomingCall(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class OutgoingCall(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class VideoPreview(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class WaitingRoom(
        override val action: Action
    ) : ZmMeetingPopupEvent()
}
