package us.zoom.android.navigation;

/**
 * Host that exposes the navigation context, looks up items by unique id, and adds the "more" item
 * (its name and tab id).
 */
public interface ZmNavigationItemHost {
    ZmNavigationContext getContext();

    ZmNavigationItem getItem(String id);

    void addMoreItem(int name, int tabId);
}
