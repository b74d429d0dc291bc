/*
 * One object serves as both the chip tab select listener and the popup menu item listener,
 * forwarding each event with its stored target to a static method.
 */
package us.zoom.unite.navigation;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;

public final class SubNavigationItemsListener implements ZMPrismChipTabLayout.OnChipTabSelectListener, MenuPopup.MenuItemClickListener {
    /**
     * Must be a BaseSubNavigationHandler when used for tab selection and a
     * DefaultDetailNavigationConfigHandler when used for menu clicks; otherwise the cast throws.
     */
    public final Object target;

    public SubNavigationItemsListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onSelect(ZMPrismChipTabLayout.ChipTab tab, ZMPrismChipTabLayout layout) {
        BaseSubNavigationHandler$onSetSubNavigationItems$1.onTabSelected((BaseSubNavigationHandler) target, tab, layout);
    }

    @Override
    public final void onMenuItemClick(MenuItem2 item) {
        DefaultDetailNavigationConfigHandler$onSetRight$1$2$1$1.onMenuItemClick((DefaultDetailNavigationConfigHandler) target, item);
    }
}
