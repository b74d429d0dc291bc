package us.zoom.android.navigation;

import android.view.View;

/**
 * A configured navigation item: keeps its own state and a display label, and can put a custom view
 * at the bottom of the navigation screen.
 */
public interface ZmNavigationItemSpec extends PageNavigationItem, TabStateHolder {
    String getLabel();

    void setCustomBottomView(View view, boolean visible);
}
