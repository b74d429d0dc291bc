package us.zoom.component.features.plist.data

import androidx.compose.runtime.Stable

/**
 * Menu item data.
 *
 * @property nameID string ID of menu name.
 * @property iconID icon ID of menu, set `null` for no icon.
 * @property onClick menu item clicked callback.
 * */
@Stable
data class PListMenuItemData(
    val nameID: Int,
    val iconID: Int? = null,
    val onClick: () -> Unit = {},
)
