/*
 * Treats an item as visible when its state's flags are nonzero.
 */
package us.zoom.android.navigation;

public final class ZmNavigationItemExt {
    public static final boolean isItemVisible(ZmNavigationItem zmNavigationItem) {
        return TabIdentifierFlags.getFlags(zmNavigationItem.getState()) != 0;
    }
}
