package us.zoom.libtools.screenshot;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One captured frame. While locked (being drawn or read) release leaves its bitmap alone.
 */
public class ShotResult {
    @Nullable
    private Bitmap bitmap;
    private volatile boolean locked;

    public ShotResult(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Recycles the bitmap unless the frame is locked.
     */
    public void release() {
        if (!locked && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
