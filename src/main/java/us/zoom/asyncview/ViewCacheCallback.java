package us.zoom.asyncview;

/**
 * A view that may be inflated ahead of time by the view cache and shows a state of its own: once
 * the view is taken from the cache it reads that state again (refreshStatus).
 */
public interface ViewCacheCallback extends AsyncViewCallback {

    /** Reads the view's state again and shows it. */
    void refreshStatus();

    @Override
    default void onViewCacheReady() {
        refreshStatus();
    }
}
