package com.belrozo.videobox.conference.ui.share.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * What the share-out annotation delegate needs of the fragment that shows the shared content: its
 * activity, a new capture of the shared frame, and the canvas and bitmap the frame is drawn on.
 * Each is null while the content is not shown.
 */
public interface ShareOutAnnotationDelegateHost {

    @Nullable
    FragmentActivity getHostActivity();

    /** Captures the shared frame again, so the annotations drawn on it show. */
    void recaptureFrame();

    @Nullable
    Canvas getHostCanvas();

    @Nullable
    Bitmap getHostBitmap();
}
