package us.zoom.zphone.zpbx.ui.menu;

import android.view.Menu;

/**
 * Holds the menu of a phone page; clear takes all its items away (they are added again for the
 * page's new state).
 */
public final class ZPhoneMenuHelper {
    private final Menu menu;

    public ZPhoneMenuHelper(Menu menu) {
        this.menu = menu;
    }

    public static void clear(ZPhoneMenuHelper helper) {
        helper.menu.clear();
    }
}
