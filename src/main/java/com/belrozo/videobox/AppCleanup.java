package com.belrozo.videobox;

/**
 * Clears what the SDK application keeps for a conference once its conference app is torn down.
 */
public final class AppCleanup {

    private AppCleanup() {
    }

    /** Marks the conference stopped, so the application's conference listeners learn it ended. */
    public static void clear() {
        VideoBoxApplication.getNonNullSelfInstance().stopConfService();
    }
}
