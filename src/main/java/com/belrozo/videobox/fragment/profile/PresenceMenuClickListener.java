/*
 * Forwards a MenuPopup item click to one of two PresenceHelper handlers, chosen by the menuType
 * byte fixed at construction.
 */
package com.belrozo.videobox.fragment.profile;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;

public final class PresenceMenuClickListener implements MenuPopup.MenuItemClickListener {
    public final byte menuType;
    public final PresenceHelper helper;

    public PresenceMenuClickListener(PresenceHelper presenceHelper, byte b) {
        this.menuType = b;
        this.helper = presenceHelper;
    }

    @Override // us.zoom.prism.menu.MenuPopup.MenuItemClickListener
    public final void onMenuItemClick(MenuItem2 it) {
        // 0 goes to invokeDndSelection; every other value, not just 1, goes to
        // invokePresenceSelection.
        switch (this.menuType) {
            case 0:
                PresenceHelper$showDNDSubMenus$1.invokeDndSelection(this.helper, it);
                return;
            default:
                PresenceHelper$showPresenceMenus$3.invokePresenceSelection(this.helper, it);
                return;
        }
    }
}
