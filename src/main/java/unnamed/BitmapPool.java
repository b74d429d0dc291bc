/*
 * Declares a pool that lends, reclaims, clears and trims Bitmaps keyed by width, height and
 * config.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clearMemory();

    void trimToSize(int size);
}
