/*
 * Immutable top bar state; its defaults give title 0, no title icon, empty start and end item
 * lists and no meeting info.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui

import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem

data class TopbarItemState(
    val title: Int = 0,
    val titleIconId: Int? = null,
    val startItems: List<ZmTopbarItem> = arrayListOf(),
    val endItems: List<ZmTopbarItem> = arrayListOf(),
    val meetingInfoData: ZmMeetingInfoData? = null
)
