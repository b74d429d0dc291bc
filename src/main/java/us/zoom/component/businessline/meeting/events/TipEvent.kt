/*
 * Tip events for the meeting bus: show a layout tip, show a text tip, or dismiss every tip.
 */
package us.zoom.component.businessline.meeting.events

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip

sealed class TipEvent {

    class LayoutTipEvent(val layoutData: MeetingTip) : TipEvent()

    class TextTipEvent(val text: String) : TipEvent()

    object DismissAllTipEvent : TipEvent() {
        /**
         * The singleton is its only instance, so it has a constant hash and a fixed readable name.
         */
        override fun hashCode(): Int {
            return -1097549338
        }

        override fun toString(): String {
            return "EventDismissAll"
        }
    }
}
