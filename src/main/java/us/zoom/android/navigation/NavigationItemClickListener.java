/*
 * Click listener that captures a navigation page and an avatar item. On each click it forwards
 * both, with the clicked view, to ZmNavigationParentFragment.onAvatarClick.
 */
package us.zoom.android.navigation;

import android.view.View;

public final class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationAvatarItem presenter;
    public final NavigationPage navigationItem;

    /**
     * The page comes first in the arguments but second in the forwarded call.
     */
    public NavigationItemClickListener(NavigationPage navigationItem2, NavigationAvatarItem navigationAvatarItem) {
        this.presenter = navigationAvatarItem;
        this.navigationItem = navigationItem2;
    }

    @Override
    public final void onClick(View view) {
        ZmNavigationParentFragment.onAvatarClick(this.presenter, this.navigationItem, view);
    }
}
