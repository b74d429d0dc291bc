/*
 * LRU cache of navigation pages keyed by each page's unique id. It holds at most three entries,
 * because LruCache counts each entry as size 1 by default. cachePage and evictPage act only on
 * pages whose cache strategy is LRU_CACHE, and each logs the current key list. When the cache
 * itself pushes a page out, entryRemoved posts work to the main thread that logs the removal and
 * calls the page's onDeselect.
 */
package us.zoom.android.navigation;

import java.util.ArrayList;
import java.util.Map;

import androidx.collection.LruCache;
import kotlin.collections.CollectionsKt;

public final class ZmNavigationLRUCache extends LruCache<Object, Object> {
    public static final int MAX_SIZE = 8;
    private final ZmNavigationContext navigationContext;

    public ZmNavigationLRUCache(ZmNavigationContext zmNavigationContext) {
        // With capacity 3, putting a fourth page evicts the least recently used one. For example,
        // caching A, B and C and then D drops A, unless A was read since.
        super(3);
        this.navigationContext = zmNavigationContext;
    }

    /**
     * Runs later on the main thread, so the snapshot shows the cache as it is then, not at the
     * moment of eviction. Both ids in the message are the removed page's id.
     */
    private static final void logRemoval(NavigationPage navigationPage, ZmNavigationLRUCache cache) {
        NavigationLogger navigationLogger = NavigationLogger.INSTANCE;
        String removedId = navigationPage.getPageConfig().getUniqueId();
        Map<Object, Object> snapshot = cache.snapshot();
        ArrayList keys = new ArrayList<>(snapshot.size());
        for (Map.Entry entry : snapshot.entrySet()) {
            keys.add((String) entry.getKey());
        }
        String joinedKeys = CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", null);
        String pageId = navigationPage.getPageConfig().getUniqueId();
        NavigationLogger.logInfo("ZmNavigationLRUCache " + removedId + " fragment removed: " + joinedKeys + " | -> " + pageId);
        // Only evictions reach this method. Explicit removes and puts that replace the same key do
        // not trigger onDeselect.
        navigationPage.onDeselect();
    }

    public final void evictPage(NavigationPage navigationPage) {
        if (navigationPage.getCacheStrategy() == PageCacheStrategy.LRU_CACHE) {
            // An explicit remove reaches entryRemoved with evicted false, so this path neither
            // logs a removal nor deselects the page.
            remove(navigationPage.getPageConfig().getUniqueId());
            NavigationLogger navigationLogger = NavigationLogger.INSTANCE;
            String pageId = navigationPage.getPageConfig().getUniqueId();
            Map<Object, Object> snapshot = snapshot();
            ArrayList keys = new ArrayList<>(snapshot.size());
            for (Map.Entry entry : snapshot.entrySet()) {
                keys.add((String) entry.getKey());
            }
            NavigationLogger.logInfo("ZmNavigationLRUCache remove page: " + pageId + " -> | " + CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", null));
        }
    }

    public void entryRemoved(boolean evicted, String key, NavigationPage oldValue, NavigationPage newValue) {
        if (evicted) {
            ZmNavigationContext context = this.navigationContext;
            // Hands the logging and onDeselect to the context's postOnMainThread with zero delay,
            // rather than running them inside LruCache's removal callback.
            context.postOnMainThread(context.getActivity(), 0L, () -> logRemoval(oldValue, this));
        }
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Keys are cast to String and values to NavigationPage. Any other type put directly into
        // the cache fails here with ClassCastException.
        entryRemoved(evicted, (String) key, (NavigationPage) oldValue, (NavigationPage) newValue);
    }

    public final void cachePage(NavigationPage navigationPage) {
        if (navigationPage.getCacheStrategy() == PageCacheStrategy.LRU_CACHE) {
            NavigationLogger navigationLogger = NavigationLogger.INSTANCE;
            String pageId = navigationPage.getPageConfig().getUniqueId();
            Map<Object, Object> snapshot = snapshot();
            ArrayList keys = new ArrayList<>(snapshot.size());
            for (Map.Entry entry : snapshot.entrySet()) {
                keys.add((String) entry.getKey());
            }
            // The log is written before put, so it lists the keys without this page.
            NavigationLogger.logInfo("ZmNavigationLRUCache cache page: " + pageId + " -> | " + CollectionsKt.joinToString(keys, ", ", "", "", -1, "...", null));
            // If this put pushes the cache past three entries, entryRemoved fires from inside put
            // with evicted true.
            put(navigationPage.getPageConfig().getUniqueId(), navigationPage);
        }
    }
}
