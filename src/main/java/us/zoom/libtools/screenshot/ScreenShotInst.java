package us.zoom.libtools.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.screenshot.interfaces.ShotConfigHolder;
import us.zoom.libtools.screenshot.interfaces.ShotLayout;
import us.zoom.libtools.screenshot.interfaces.ShotListener;

/**
 * Captures a ShotLayout's content into bitmaps on the main thread: once, or every
 * shotInfo.screenShotIntervalMillis until released. Each frame is a new ShotResult handed to the
 * listener, which owns it (releases or recycles it).
 */
public class ScreenShotInst {
    private static final String TAG = "ScreenShotInst";

    @NonNull
    private ShotLayout layout;
    @NonNull
    private ShotConfigHolder.ShotOptions shotInfo = new ShotConfigHolder.ShotOptions();
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private ShotListener listener;
    @Nullable
    private ShotResult lastResult;
    private ShotType type = ShotType.ONCE;
    private final Runnable captureTask = this::capture;

    public ScreenShotInst(@NonNull ShotLayout layout) {
        this.layout = layout;
    }

    @NonNull
    public ShotConfigHolder.ShotOptions getShotInfo() {
        return shotInfo;
    }

    public void setShotInfo(@NonNull ShotConfigHolder.ShotOptions shotInfo) {
        this.shotInfo = shotInfo;
    }

    /**
     * Sets the layout to capture (the context is the layout's).
     */
    public void init(@NonNull Context context, @NonNull ShotLayout layout) {
        this.layout = layout;
    }

    /**
     * Starts capturing for listener: the first frame at once when immediate, else after one
     * interval. A capture already running is replaced.
     */
    public void registerListener(@NonNull ShotListener listener, @NonNull ShotType type, boolean immediate) {
        handler.removeCallbacks(captureTask);
        this.listener = listener;
        this.type = type;
        if (immediate) {
            handler.post(captureTask);
        } else {
            handler.postDelayed(captureTask, Math.max(0L, shotInfo.getScreenShotIntervalMillis()));
        }
    }

    /**
     * Stops capturing; with clearResult the last frame delivered is released too (unless locked).
     */
    public void release(boolean clearResult) {
        handler.removeCallbacks(captureTask);
        if (clearResult && lastResult != null) {
            lastResult.release();
        }
        lastResult = null;
    }

    /**
     * Stops capturing for good: the listener is dropped and the layout no longer points here.
     */
    public void destroy(boolean clearResult) {
        release(clearResult);
        listener = null;
        layout.setShotInst(null);
    }

    private void capture() {
        ShotListener current = listener;
        if (current == null) {
            return;
        }
        if (layout instanceof View) {
            View view = (View) layout;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    lastResult = new ShotResult(bitmap);
                    current.onReceive(lastResult);
                } catch (OutOfMemoryError | IllegalArgumentException e) {
                    LogHelper.error(TAG, "capture failed: %s", e.getMessage());
                }
            }
        }
        if (type == ShotType.LOOP && listener != null) {
            handler.postDelayed(captureTask, Math.max(1L, shotInfo.getScreenShotIntervalMillis()));
        }
    }
}
