/*
 * Holds an immutable snapshot of the toolbar: three item groups, an optional overflow item and a
 * full-width flag. The defaults give an empty toolbar.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem

data class ToolbarItemState(
    val startItems: List<ZmToolbarItem> = ArrayList(),
    val middleItems: List<ZmToolbarItem> = ArrayList(),
    val endItems: List<ZmToolbarItem> = ArrayList(),
    val moreItem: ZmToolbarItem? = null,
    val fullWidth: Boolean = false
)
