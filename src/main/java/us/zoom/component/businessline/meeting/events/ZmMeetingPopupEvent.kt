package us.zoom.component.businessline.meeting.events

sealed class ZmMeetingPopupEvent {

    enum class Action {
        SHOW,
        DISMISS,
    }

    /**
     * Subclasses carry only an Action, so receivers tell popups apart by subclass.
     */
    abstract val action: Action

    class ActionEventA(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class ActionEventB(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class ActionEventC(
        override val action: Action
    ) : ZmMeetingPopupEvent()

    class ActionEventD(
        override val action: Action
    ) : ZmMeetingPopupEvent()
}
