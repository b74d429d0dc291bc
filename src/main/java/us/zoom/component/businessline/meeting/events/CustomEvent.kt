/*
 * Events for the meeting bus's custom channel, each holding one value: an x/y point, an integer,
 * or a visibility or enabled flag.
 */
package us.zoom.component.businessline.meeting.events

sealed class CustomEvent {

    class Point2(
        val x: Float,
        val y: Float,
    ) : CustomEvent()

    class ValueEvent(
        val value: Int,
    ) : CustomEvent()

    class VisibleEvent(
        val visible: Boolean,
    ) : CustomEvent()

    class EnabledEvent(
        val enabled: Boolean,
    ) : CustomEvent()
}
