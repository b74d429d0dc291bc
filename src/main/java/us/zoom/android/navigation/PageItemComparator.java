package us.zoom.android.navigation;

import java.util.Comparator;

/**
 * Orders navigation items by their packed state, highest first: enabled items before disabled
 * ones, then by level, then by creation order (the counters count down, so earlier items rank
 * higher).
 */
public final class PageItemComparator implements Comparator<TabStateHolder> {
    @Override
    public int compare(TabStateHolder first, TabStateHolder second) {
        return Integer.compare(second.getState().getValue(), first.getState().getValue());
    }
}
