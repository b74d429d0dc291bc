/*
 * Holds a toolbar button's resource ids, enabled flag and click action; accId alone has no
 * default.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ZmToolbarBtnItem(
    @DrawableRes val iconId: Int = 0,
    @StringRes val nameId: Int = 0,
    val enabled: Boolean = true,
    @StringRes val accId: Int,
    val onClick: () -> Unit = {}
)
