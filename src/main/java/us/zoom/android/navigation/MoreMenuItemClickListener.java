package us.zoom.android.navigation;

import android.view.View;

import us.zoom.prism.menu.MenuItem2;

/**
 * Click handler for one more-menu entry.
 */
public final class MoreMenuItemClickListener implements View.OnClickListener {
    public final MenuItem2 item;
    public final NavigationMenuProvider provider;
    public final androidx.fragment.app.Fragment fragment;

    public MoreMenuItemClickListener(NavigationMenuProvider navigationMenuProvider, androidx.fragment.app.Fragment fragment, MenuItem2 item) {
        this.item = item;
        this.provider = navigationMenuProvider;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the entry, provider and fragment captured at construction, plus the
        // clicked view.
        ZmNavigationParentFragment.onMoreMenuItemClick(this.item, this.provider, this.fragment, view);
    }
}
