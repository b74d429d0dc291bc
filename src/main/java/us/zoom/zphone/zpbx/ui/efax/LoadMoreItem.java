/*
 * Immutable flag telling LoadMoreAdapter whether its row shows the loading state or the view-more
 * prompt.
 */
package us.zoom.zphone.zpbx.ui.efax;

public final class LoadMoreItem {

    private final boolean loading;

    public LoadMoreItem(boolean loading) {
        this.loading = loading;
    }

    public final boolean isLoading() {
        return this.loading;
    }
}
