package us.zoom.zmsg.view.adapter.composeBox.vos

/**
 * One shortcut of the compose box as the mapper lists it: its option, what it hands on, whether it
 * starts a new line, is fixed in place, is hidden or is selected, and its state (0: shown and
 * enabled, as a [ComposeOptItem]'s).
 */
data class ShortcutItem(
    val optItem: OptItemData,
    val data: ShortcutData? = null,
    val isNewLine: Boolean = false,
    val isFixed: Boolean = false,
    val isHidden: Boolean = false,
    val isSelected: Boolean = false,
    val state: Int = 0
)
