/*
 * Keeps decoded bitmaps in a process-wide LRU cache whose limit is one eighth of the heap limit,
 * with each entry weighed in kilobytes. When the instance is registered for component callbacks,
 * the cache shrinks on trim-memory requests. Entries are keyed by CacheKey, which compares the
 * primary key, the secondary key and the version. get drops entries whose bitmap has been
 * recycled, and loadBitmap fills the cache from drawable resources on a miss.
 */
package us.zoom.libtools.helper;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.LruCache;

import us.zoom.libtools.utils.StringUtils;

public class BitmapCache implements ComponentCallbacks2 {

    @Nullable
    private static BitmapCache instance;

    @NonNull
    private LruCache<CacheKey, Bitmap> cache;

    private BitmapCache() {
        // Example: with a 256 MB heap limit, maxMemory is 262144 KB, and the cache holds up to
        // 32768 KB of bitmap bytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        cache = new LruCache<CacheKey, Bitmap>(cacheSize) {
            // Integer division means a bitmap under 1024 bytes weighs 0 KB, so such entries do not
            // count toward the limit.
            @Override
            public int sizeOf(CacheKey key, Bitmap value) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return value.getByteCount() / 1024;
            }

            @Override
            public void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    @Nullable
    public Bitmap get(@Nullable CacheKey key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        // A bitmap recycled while still cached can't be drawn, so it is removed and the lookup is
        // treated as a miss.
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(key);
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_MODERATE and higher, including COMPLETE, empty the cache. Levels from
        // BACKGROUND up to MODERATE halve it; for example, 20000 KB cached trims to 10000 KB.
        // Lower levels, such as UI_HIDDEN and the running-low levels, change nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            cache.trimToSize(cache.size() / 2);
        }
    }

    /**
     * The bitmap of a drawable resource, decoded on the first call and kept after that; null when
     * the resource can't be decoded as a bitmap.
     */
    @Nullable
    public Bitmap loadBitmap(@NonNull Context context, int resId) {
        // The key holds only the resource id, with no secondary key and version 0.
        String key = "res:" + resId;
        Bitmap bitmap = get(CacheKey.obtain(key, null, 0));
        if (bitmap == null) {
            // decodeResource returns null when the resource can't be decoded as a bitmap. put
            // ignores null, so such an id is decoded again on every call.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            put(new CacheKey(key, null, 0), bitmap);
        }
        return bitmap;
    }

    public void put(@Nullable CacheKey key, @Nullable Bitmap value) {
        if (key == null || value == null) {
            return;
        }
        cache.put(key, value);
    }

    @NonNull
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Instances are used as LruCache map keys, so their non-final fields must not change after a
     * put, or the entry can no longer be found.
     */
    public static class CacheKey {

        /**
         * 唯一键
         */
        @NonNull
        String primaryKey;

        /**
         * 分组键
         */
        @Nullable
        String secondaryKey;

        /**
         * 版本号
         */
        long version;

        public CacheKey(@NonNull String primaryKey, @Nullable String secondaryKey, long version) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
            this.version = version;
        }

        /**
         * Returns a separate object on each call, so concurrent callers never share one.
         */
        public static @NonNull CacheKey obtain(@NonNull String primaryKey, @Nullable String secondaryKey, long version) {
            return new CacheKey(primaryKey, secondaryKey, version);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof CacheKey) {
                CacheKey that = (CacheKey) obj;
                return StringUtils.isSameString(this.primaryKey, that.primaryKey) &&
                        StringUtils.isSameString(this.secondaryKey, that.secondaryKey) &&
                        this.version == that.version;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes on the version alone. This stays consistent with equals, because equal keys
            // always have equal versions.
            return (int) version;
        }
    }
}
