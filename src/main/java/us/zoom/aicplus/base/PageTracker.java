package us.zoom.aicplus.base;

import android.os.SystemClock;

import us.zoom.core.helper.LogHelper;

/**
 * Times the companion page's loads: the time from a page start to its finish is logged.
 */
public final class PageTracker {

    private static final String TAG = "AicPageTracker";

    /** Elapsed realtime of the last page start; 0 when no load is being timed. */
    private static long pageStartTime = 0;

    private PageTracker() {
    }

    public static void markPageStarted() {
        pageStartTime = SystemClock.elapsedRealtime();
    }

    /** A finish without a start (a second finish of one load) logs nothing. */
    public static void markPageFinished() {
        long start = pageStartTime;
        if (start == 0) {
            return;
        }
        pageStartTime = 0;
        LogHelper.info(TAG, "page loaded in " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
