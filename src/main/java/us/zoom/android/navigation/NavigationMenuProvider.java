package us.zoom.android.navigation;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;

/**
 * Implemented by a page's content fragment that puts menus on the page's top bar: the more menu
 * (groups of entries in a popup) and, optionally, one entry shown as an icon button beside it.
 * T is the kind of menu element the provider works with.
 */
public interface NavigationMenuProvider<T> {
    boolean shouldShowMoreMenu();

    List<List<MenuItem2>> onCreateMenuItems(Fragment fragment, MenuPopup menu);

    void onMenuItemClick(Fragment fragment, MenuItem2 item);

    /**
     * Sets up the icon button and returns the entry it stands for; null when the page has no icon
     * menu.
     */
    default MenuItem2 onCreateIconMenu(ZMPrismButton button) {
        return null;
    }

    /** The more menu's width in pixels; 0 keeps the menu's own width. */
    default int moreMenuWindowWidth() {
        return 0;
    }
}
