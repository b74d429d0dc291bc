/*
 * Keeps one process-wide cache of reusable web view entries keyed by string. It also keeps a
 * per-key flag that decides whether the next entry cached under a key is stored or released at
 * once. Destroying an entry releases it and then disposes its web view. Registered as component
 * callbacks, the manager refreshes a shared idle timer on memory trim events, and
 * ReuseUniteSafeWebViewWrapper reads that timer to decide whether to build a fresh web view.
 */
package us.zoom.unite.reuse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.IUniteLogic;

public final class ReuseUniteSafeWebViewManager implements ComponentCallbacks2 {
    /**
     * True means the next cacheWebView for the key releases the entry instead of storing it; false
     * or absent means the entry is stored.
     */
    private final Map<String, Boolean> suppressedKeys = new HashMap<>();
    /**
     * Insertion-ordered, so releaseAll destroys the oldest-cached entries first; re-caching a key
     * moves it to the end because cacheWebView removes before putting.
     */
    private final Map<String, ReuseWebViewEntry> cachedWebViews = new LinkedHashMap<>();

    private ReuseUniteSafeWebViewManager() {}

    /**
     * Arms suppression so a later cacheWebView for this key discards its entry, and destroys
     * whatever is cached under the key now.
     */
    public void suppressWebView(@NonNull String key) {
        suppressedKeys.put(key, true);
        destroyWebView(key);
    }

    /**
     * Drops the mapping only; the entry is neither released nor its web view disposed, so the
     * caller keeps ownership of it.
     */
    public void removeWebView(@NonNull String key) {
        cachedWebViews.remove(key);
    }

    public void destroyWebView(@NonNull String key) {
        ReuseWebViewEntry removeWrapper = cachedWebViews.remove(key);
        if (removeWrapper != null) {
            removeWrapper.release();
            ZmSafeWebView removeWebView = removeWrapper.getWrapper().getWebView();
            if (removeWebView != null) {
                removeWebView.dispose();
            }
        }
    }

    private static void releaseEntry(@NonNull ReuseWebViewEntry entry) {
        entry.release();
        ZmSafeWebView entryWebView = entry.getWrapper().getWebView();
        if (entryWebView != null) {
            entryWebView.dispose();
        }
    }

    public void cacheWebView(@NonNull String key, @NonNull ReuseWebViewEntry webViewWrapper) {
        // Example: suppressWebView("a") followed by cacheWebView("a", e) releases e and clears the
        // flag, so a second cacheWebView("a", e) stores it; a borrowWebView("a") in between sets
        // the flag to false, cancelling the suppression.
        boolean shouldSuppress = suppressedKeys.containsKey(key) &&
                Boolean.TRUE.equals(suppressedKeys.get(key));
        // An entry previously cached under this key for another wrapper is released and disposed
        // here, whether or not the new one is stored.
        ReuseWebViewEntry previous = cachedWebViews.remove(key);
        // Compared by identity of the wrapped object, so re-caching the same wrapper under its key
        // does not dispose the web view being stored.
        if (previous != null && previous.getWrapper() != webViewWrapper.getWrapper()) {
            releaseEntry(previous);
        }
        if (shouldSuppress) {
            suppressedKeys.remove(key);
            releaseEntry(webViewWrapper);
        } else {
            cachedWebViews.put(key, webViewWrapper);
        }
    }

    public ReuseWebViewEntry getWebView(@NonNull String key) {
        return cachedWebViews.get(key);
    }

    public ReuseWebViewEntry borrowWebView(@NonNull String key) {
        // Writing false cancels any pending suppression for this key, so the entry cached back
        // after use is kept.
        suppressedKeys.put(key, false);
        return getWebView(key);
    }

    public void onRenderProcessGone(@Nullable IUniteLogic logic, @Nullable WebView webView,
                                    @Nullable RenderProcessGoneDetail detail) {
        // Both maps are emptied without calling release or dispose on the cached entries.
        suppressedKeys.clear();
        cachedWebViews.clear();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // do nothing
    }

    @Override
    public void onLowMemory() {
        // do nothing
    }

    @Override
    public void onTrimMemory(final int level) {
        // Only these five trim levels refresh the idle timer; any other level leaves it unchanged.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:      // 10
            case TRIM_MEMORY_RUNNING_CRITICAL: // 15
            case TRIM_MEMORY_COMPLETE:         // 80
            case TRIM_MEMORY_MODERATE:         // 60
            case TRIM_MEMORY_BACKGROUND:       // 40
                idleTimer.touch();
                break;
            default:
                break;
        }
    }

    public void unregisterCallbacks(Application application) {
        application.unregisterComponentCallbacks(this);
    }

    public void registerCallbacks(Application application) {
        application.registerComponentCallbacks(this);
    }

    public void releaseAll() {
        suppressedKeys.clear();
        // Iterates over a copy of the keys because destroyWebView removes from the map, which
        // would break iteration over the live key set.
        for (String key : new ArrayList<>(cachedWebViews.keySet())) {
            destroyWebView(key);
        }
    }

    public static class IdleTimer {
        private static final long DEFAULT_TIMEOUT_MS = 60 * 10 * 1000; // 默认 10 分钟
        private long timeoutMillis = DEFAULT_TIMEOUT_MS;
        private long lastTouchMillis = 0L;

        private IdleTimer() {}

        /**
         * Active while fewer than timeoutMillis have passed since the last touch; lastTouchMillis
         * starts at 0, so this is false until the first touch. Example: with the 600000 ms
         * default, a touch at T keeps this true until just before T + 600000 ms.
         */
        public boolean isActive() {
            long currentTime = System.currentTimeMillis();
            return currentTime - lastTouchMillis < timeoutMillis;
        }

        public void touch() {
            lastTouchMillis = System.currentTimeMillis();
        }

        public void setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does once and thread-safely
         * on the first getInstance call.
         */
        private static final ReuseUniteSafeWebViewManager _INSTANCE = new ReuseUniteSafeWebViewManager();

        public static ReuseUniteSafeWebViewManager getInstance() {
            return _INSTANCE;
        }
    }

    @NonNull
    private final IdleTimer idleTimer = new IdleTimer();

    @NonNull
    public static ReuseUniteSafeWebViewManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @NonNull
    public IdleTimer getIdleTimer() {
        return idleTimer;
    }

    public static class LocaleChangeReceiver extends BroadcastReceiver {
        public interface LocaleChangeListener {
            void onLocaleChanged();
        }

        @NonNull
        private final LocaleChangeListener listener;

        public LocaleChangeReceiver(@NonNull LocaleChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                listener.onLocaleChanged();
            }
        }
    }
}
