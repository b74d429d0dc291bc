package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem

/**
 * The lists are mutable and copy() is shallow, so a copied state shares the same list instances.
 */
data class ToolbarItemState(
    val startItems: MutableList<ZmToolbarItem> = ArrayList(),
    val middleItems: MutableList<ZmToolbarItem> = ArrayList(),
    val endItems: MutableList<ZmToolbarItem> = ArrayList(),
    val moreItem: ZmToolbarItem? = null,
    val fullWidth: Boolean = false
)
