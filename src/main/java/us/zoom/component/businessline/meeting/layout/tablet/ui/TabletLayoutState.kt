/*
 * Immutable state holding the route of the tablet right side panel's content, empty by default.
 */
package us.zoom.component.businessline.meeting.layout.tablet.ui

data class TabletLayoutState(
    val rightSidePageContentRoute: String = "",
)
