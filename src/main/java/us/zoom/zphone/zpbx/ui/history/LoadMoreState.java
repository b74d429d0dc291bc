/*
 * Immutable state for the list footer: whether a load is running, whether more items exist, and
 * the empty-state codes that LoadMoreBinder checks for the value 1.
 */
package us.zoom.zphone.zpbx.ui.history;

import java.util.List;

public final class LoadMoreState {
    public static final int VERSION = 8;
    private final boolean loading;
    private final boolean hasMore;
    private final List<Integer> emptyStates;

    public LoadMoreState(boolean loading, boolean hasMore, List<Integer> list) {
        this.loading = loading;
        this.hasMore = hasMore;
        this.emptyStates = list;
    }

    public final List<Integer> getEmptyStates() {
        return this.emptyStates;
    }

    public final boolean hasMore() {
        return this.hasMore;
    }

    public final boolean isLoading() {
        return this.loading;
    }
}
