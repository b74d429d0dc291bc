package us.zoom.zmsg.list

import android.view.View
import us.zoom.prism.menu.MenuItem2

class ListMenuState {
    var titleResId: Int = 0

    var title: String? = null

    var topMenu: MenuItemConfig? = null
    var middleMenu: MenuItemConfig? = null
    var bottomMenu: MenuItemConfig? = null

    open class MenuItemConfig(
        val enabled: Boolean = true,
        val titleRes: Int = 0,
        val subtitleRes: Int = 0,
        val iconRes: Int = 0,
        val listener: View.OnClickListener? = null,
    )

    /**
     * A disabled entry with every resource id left at zero.
     */
    class DefaultMenuItem : MenuItemConfig(enabled = false)

    interface MenuDelegate {
        fun onItemSelected(item: MenuItem2)
        fun getItemGroups(): List<List<MenuItem2>>
        /**
         * Has a no-op default, so implementers only need the two methods above.
         */
        fun onDismiss() {}
    }

    /**
     * Always enabled, with titleRes left at zero.
     */
    open class MenuSection(
        subtitleRes: Int = 0,
        iconRes: Int = 0,
        val provider: MenuDelegate?,
    ) : MenuItemConfig(subtitleRes = subtitleRes, iconRes = iconRes)

    /**
     * Starts checked unless told otherwise, and has no delegate by default.
     */
    class CheckableMenuSection(
        subtitleRes: Int = 0,
        iconRes: Int = 0,
        provider: MenuDelegate? = null,
        val checked: Boolean = true
    ) : MenuSection(subtitleRes, iconRes, provider)
}
