/*
 * Builds a cache sized to the longer side of the screen in pixels. equals and hashCode both go by
 * the context, so factories for the same context compare equal and hash alike.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenSizeCacheFactory implements ViewModelFactory2 {
    public final Context context;

    public ScreenSizeCacheFactory(Context context) {
        this.context = context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScreenSizeCacheFactory) {
            return Intrinsics.areEqual(this.context, ((ScreenSizeCacheFactory) obj).context);
        }
        return false;
    }

    /**
     * Makes a new cache on every call and never reads the input. A 1080 x 2340 display gives 2340
     * as the constructor argument, and the same cache object fills both CacheHolder slots.
     */
    @Override
    public final Object createCacheBundle(FactoryInput factoryInput) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        SizedLruCache sizedLruCache = new SizedLruCache(max);
        return new CacheHolder(sizedLruCache, sizedLruCache);
    }

    @Override
    public final int hashCode() {
        return this.context.hashCode();
    }
}
