/*
 * Click listener that captures a parent fragment, an anchor view, a menu provider and a Fragment
 * when it is built. On each click it hands all four, plus the clicked view, to
 * ZmNavigationParentFragment.showMoreMenu.
 */
package us.zoom.android.navigation;

import android.view.View;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final ZmNavigationParentFragment fragment;
    public final View anchorView;
    public final NavigationMenuProvider menuItem;
    /**
     * Holds a Fragment instance, which is passed through unchanged to showMoreMenu.
     */
    public final androidx.fragment.app.Fragment fragmentManager;

    public MoreMenuClickListener(View view, ZmNavigationParentFragment zmNavigationParentFragment, NavigationMenuProvider navigationMenuProvider, androidx.fragment.app.Fragment fragmentManager2) {
        this.fragment = zmNavigationParentFragment;
        this.anchorView = view;
        this.menuItem = navigationMenuProvider;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void onClick(View view) {
        ZmNavigationParentFragment.showMoreMenu(this.fragment, this.anchorView, this.menuItem, this.fragmentManager, view);
    }
}
