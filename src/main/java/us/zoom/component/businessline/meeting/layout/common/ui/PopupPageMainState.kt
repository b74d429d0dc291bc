/*
 * Holds the popup page's route; null, the default, means none is set.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

data class PopupPageMainState(
    val route: String? = null,
)
