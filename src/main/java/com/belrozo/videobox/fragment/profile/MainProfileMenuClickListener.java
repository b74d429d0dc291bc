/*
 * Forwards a MenuPopup item click to one of two MainProfileFragment handlers, chosen by the
 * menuType byte fixed at construction.
 */
package com.belrozo.videobox.fragment.profile;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;

public final class MainProfileMenuClickListener implements MenuPopup.MenuItemClickListener {
    public final byte menuType;
    public final MainProfileFragment fragment;

    public MainProfileMenuClickListener(MainProfileFragment mainProfileFragment, byte b) {
        this.menuType = b;
        this.fragment = mainProfileFragment;
    }

    @Override // us.zoom.prism.menu.MenuPopup.MenuItemClickListener
    public final void onMenuItemClick(MenuItem2 menuItem2) {
        // 0 goes to invokeQrMenuItem; every other value, not just 1, goes to
        // invokeWorkPositionItem.
        switch (this.menuType) {
            case 0:
                MainProfileFragment$showQRCodeMenus$3.invokeQrMenuItem(this.fragment, menuItem2);
                return;
            default:
                MainProfileFragment$showWorkPositionMenus$4.invokeWorkPositionItem(this.fragment, menuItem2);
                return;
        }
    }
}
