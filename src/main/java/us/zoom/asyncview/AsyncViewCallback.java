package us.zoom.asyncview;

/**
 * Work a view queues while it is inflated ahead of time on the cache's thread; it runs on the
 * main thread once the view is taken from the cache (at once when queued on the main thread).
 */
public interface AsyncViewCallback {
    void onViewCacheReady();
}
