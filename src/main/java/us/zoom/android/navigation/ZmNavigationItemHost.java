package us.zoom.android.navigation;

/**
 * Host that exposes the navigation context, looks up items by unique id, and reorders items by
 * position.
 */
public interface ZmNavigationItemHost {
    ZmNavigationContext getContext();

    ZmNavigationItem getItem(String id);

    void moveItem(int from, int to);
}
