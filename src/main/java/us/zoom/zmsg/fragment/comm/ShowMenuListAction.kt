/*
 * Configures a popup menu with grouped items, end gravity and a 4dp offset on both axes, with
 * icons shown and the given click listener attached; a dismiss listener is set only when one is
 * passed.
 */
package us.zoom.zmsg.fragment.comm

import android.view.Gravity
import android.widget.PopupWindow
import us.zoom.android.navigation.dpToPx
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuPopup

class ShowMenuListAction(
    private val items: List<List<MenuElement2>>,
    private val listener: MenuPopup.MenuItemClickListener,
    private val dismissListener: PopupWindow.OnDismissListener?
): (MenuPopup) -> Unit {
    override fun invoke(menu: MenuPopup) {
        menu.setGroupedItems(items)
        menu.setGravity(Gravity.END)
        menu.setXOffset(4.dpToPx())
        menu.setYOffset(4.dpToPx())
        menu.noOp(true)
        menu.setIconsVisible(true)
        menu.setOnMenuItemClickListener(listener)
        dismissListener?.let {
            menu.setOnDismissListener(it)
        }
    }
}
