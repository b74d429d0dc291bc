/*
 * One popup menu entry: string-resource label, click callback, optional leading and trailing
 * icons, enabled by default.
 */
package us.zoom.component.businessline.meeting.layout.common.data

import androidx.annotation.StringRes

data class ZmPopupMenuItem(
    @StringRes val textId: Int,
    val onClick: () -> Unit,
    val leadingIconId: Int? = null,
    val trailingIconId: Int? = null,
    val enabled: Boolean = true
)
