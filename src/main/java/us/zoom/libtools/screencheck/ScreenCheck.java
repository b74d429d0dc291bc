package us.zoom.libtools.screencheck;

import android.graphics.Bitmap;

/**
 * Checks a screen capture off the main thread, for example whether it is almost all black. Results
 * come back on the main thread.
 */
public interface ScreenCheck {

    /** Told on the main thread how a check went. */
    interface ResultCallback {
        /** The check finished: true when the share of pixels in range is above the threshold. */
        void onCheckResult(boolean result);

        /** The capture was copied for the check: true when the copy is the capture itself. */
        void onCloneResult(boolean result);
    }

    /** Checks the bitmap and reports to callback. */
    void check(Bitmap bitmap, ResultCallback callback);

    /** Stops a check that is running; it then reports false. */
    void cancel();

    /** Percentage of pixels (0 to 100) that must be in range for the check to pass. */
    void setThreshold(int threshold);
}
