/*
 * Holds a navigation context and a listener list that is fixed to Kotlin's shared EmptyList at
 * construction.
 */
package us.zoom.android.navigation;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ZmNavigationItemDispatcher {
    public static final int MAX_ITEMS = 8;
    private final ZmNavigationContext navigationContext;
    private final List<PageItemListener> items;

    public ZmNavigationItemDispatcher(ZmNavigationContext zmNavigationContext) {
        this.navigationContext = zmNavigationContext;
        // The field is final and EmptyList is immutable, so the list can never gain listeners
        // afterwards.
        this.items = EmptyList.INSTANCE;
    }

    // The listener list is always empty, so nothing is dispatched.
    public final void dispatchItems() {
        for (PageItemListener listener : this.items) {
        }
    }

    public final ZmNavigationContext getNavigationContext() {
        return this.navigationContext;
    }
}
