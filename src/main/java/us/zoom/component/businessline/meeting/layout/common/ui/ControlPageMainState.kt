/*
 * Holds one flag, false by default, for whether the control page content is shown.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

data class ControlPageMainState(
    val showContent: Boolean = false,
)
