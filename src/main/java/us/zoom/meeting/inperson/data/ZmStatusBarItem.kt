/*
 * Models one status bar entry, shown as an icon or a text label according to its type, with an
 * enabled flag and a click callback; the secondary constructors fix the type and fill only that
 * kind's fields.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.videomeetings.R

data class ZmStatusBarItem(
    val type: ZmStatusBarItemType,
    val isEnable: Boolean = true,
    val onClick: () -> Unit = {},
    @DrawableRes
    val icon: Int = R.drawable.zm_ic_status_aic_vector,
    @StringRes
    val iconDes: Int = R.string.zm_meeting_voice_recording_aic_on_ax_930838,
    val text: String = "",
    @ColorRes
    val textColor: Int = R.color.text_text_error,
    val textSize: Float = 8f,
) {
    // Sets type to ICON; text, textColor and textSize keep their defaults.
    constructor(
        icon: Int,
        iconDes: Int,
        isEnable: Boolean = true,
        onClick: () -> Unit = {}
    ) : this(
        type = ZmStatusBarItemType.ICON,
        isEnable = isEnable,
        onClick = onClick,
        icon = icon,
        iconDes = iconDes,
    )

    // Sets type to TEXT; icon keeps its default drawable, and iconDes must be passed.
    constructor(
        text: String,
        @ColorRes textColor: Int,
        textSize: Float,
        isEnable: Boolean = true,
        @StringRes iconDes: Int,
        onClick: () -> Unit = {}
    ) : this(
        type = ZmStatusBarItemType.TEXT,
        isEnable = isEnable,
        onClick = onClick,
        iconDes = iconDes,
        text = text,
        textColor = textColor,
        textSize = textSize,
    )
}
