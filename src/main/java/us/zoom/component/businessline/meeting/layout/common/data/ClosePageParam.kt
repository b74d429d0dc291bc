/*
 * Flags carried by a page close request; both default to false.
 */
package us.zoom.component.businessline.meeting.layout.common.data

data class ClosePageParam(
    val termMeeting: Boolean = false,
    val closeUI: Boolean = false
)
