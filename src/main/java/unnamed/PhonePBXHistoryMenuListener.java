/*
 * Forwards a menu item click, together with the stored fragment and popup, to one of two static
 * handlers on PhonePBXHistoryNewFragment, chosen by the type byte.
 */
package unnamed;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;

public final class PhonePBXHistoryMenuListener implements MenuPopup.MenuItemClickListener {
    /**
     * 0 selects handleMenuItemClick; every other value selects handleSecondaryMenuItemClick.
     */
    public final byte type;
    public final PhonePBXHistoryNewFragment fragment;
    public final MenuPopup menu;

    /**
     * The fragment and popup are kept as given and passed on unchanged with each click, so one
     * listener serves one popup.
     */
    public PhonePBXHistoryMenuListener(PhonePBXHistoryNewFragment phonePBXHistoryNewFragment, MenuPopup menuPopup, byte type) {
        this.type = type;
        this.fragment = phonePBXHistoryNewFragment;
        this.menu = menuPopup;
    }

    @Override // us.zoom.prism.menu.MenuPopup.MenuItemClickListener
    public final void onMenuItemClick(MenuItem2 menuItem) {
        byte type = this.type;
        MenuPopup menuPopup = this.menu;
        PhonePBXHistoryNewFragment phonePBXHistoryNewFragment = this.fragment;
        switch (type) {
            case 0:
                PhonePBXHistoryNewFragment.handleMenuItemClick(phonePBXHistoryNewFragment, menuPopup, menuItem);
                return;
            default:
                PhonePBXHistoryNewFragment.handleSecondaryMenuItemClick(phonePBXHistoryNewFragment, menuPopup, menuItem);
                return;
        }
    }
}
