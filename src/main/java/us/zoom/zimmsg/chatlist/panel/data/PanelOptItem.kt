package us.zoom.zimmsg.chatlist.panel.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An option that always stands in the panel and that the user can't remove (Customize). */
const val OPT_STATE_FIXED = 0

/** An option that is shown in the panel. */
const val OPT_STATE_SHOWN = 1

/** An option that the user removed from the panel in its customize page. */
const val OPT_STATE_HIDDEN = 2

/**
 * The state an option that the user may add or remove starts in before the user customizes the
 * panel: shown.
 */
fun defaultOptState(): Int = OPT_STATE_SHOWN

/**
 * One option of the chat list panel: what it opens ([tag]), its title and icons, whether it is
 * shown ([value], one of the OPT_STATE values), whether it moves to the front while it has unread
 * items ([isPinned]), its unread badge and its place in the panel ([order], lowest first).
 */
class PanelOptItem @JvmOverloads constructor(
    val tag: MMCLPanelOptTag,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val customIconRes: Int,
    var value: Int,
    val isPinned: Boolean,
    var unreadType: UnreadType = UnreadType.NORMAL,
    var order: Int = tag.ordinal
) {
    /** Unread items behind the option; 0 shows no badge. */
    var unreadCount: Int = 0

    /** The option's key, as the saved panel order names it. */
    val label: String
        get() = tag.name

    /** Whether the option is shown in the panel. */
    val isShown: Boolean
        get() = value != OPT_STATE_HIDDEN
}
