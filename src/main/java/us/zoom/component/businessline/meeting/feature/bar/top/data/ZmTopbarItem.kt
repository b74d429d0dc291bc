package us.zoom.component.businessline.meeting.feature.bar.top.data

import us.zoom.component.businessline.meeting.business.menu.MeetingMenu

/**
 * One button of the meeting top bar, found again by its tag. menu is the menu it has open, or
 * null while none is shown.
 */
data class ZmTopbarItem(
    val tag: String = "",
    val iconRes: Int = 0,
    val isEnabled: Boolean = false,
    val axText: String? = null,
    val onClick: () -> Unit = {},
    val menu: MeetingMenu? = null
)
