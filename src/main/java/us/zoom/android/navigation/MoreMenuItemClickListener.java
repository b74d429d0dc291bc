package us.zoom.android.navigation;

import android.view.View;

import us.zoom.prism.menu.MenuItem2;

/**
 * Click handler for one more-menu entry. Despite the names, the field menu holds the entry and
 * menuItem holds the provider.
 */
public final class MoreMenuItemClickListener implements View.OnClickListener {
    public final MenuItem2 menu;
    public final NavigationMenuProvider menuItem;
    public final androidx.fragment.app.Fragment fragmentManager;

    public MoreMenuItemClickListener(NavigationMenuProvider navigationMenuProvider, androidx.fragment.app.Fragment fragmentManager2, MenuItem2 menuItem2) {
        this.menu = menuItem2;
        this.menuItem = navigationMenuProvider;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the entry, provider and fragment manager captured at construction, plus the
        // clicked view.
        ZmNavigationParentFragment.onMoreMenuItemClick(this.menu, this.menuItem, this.fragmentManager, view);
    }
}
