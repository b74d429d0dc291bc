package us.zoom.feature.annotate.core.view;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

/**
 * What an annotation layer view hands to its delegate: the surface of its texture and the bitmap
 * it shows.
 */
public interface AnnoTextureViewCallback {
    Bitmap getBitmap();

    void release();

    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

    void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height);
}
