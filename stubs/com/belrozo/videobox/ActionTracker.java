/*
 * Stand-in for the engine's tracking of user actions (it reports them to the vendor's servers, which
 * can't be had). Each tracked action goes to the log.
 */
package com.belrozo.videobox;

import us.zoom.core.helper.LogHelper;

public class ActionTracker {

    private static final String TAG = "ActionTracker";

    private ActionTracker() {
    }

    /**
     * Tracks one telemetry event: its kind, its id, the place in the UI, the feature it belongs to
     * and two texts that go with it.
     */
    public static void trackEvent(int kind, int event, int location, int feature, String text1, String text2) {
        LogHelper.info(TAG, "event " + kind + "/" + event + " at " + location + " of feature " + feature
                + " [" + text1 + "][" + text2 + "]", new Object[0]);
    }

    /** Tracks one telemetry event of the kind (its id, the place in the UI, its feature), with no texts. */
    public static void trackEvent(int kind, int event, int location, int feature) {
        trackEvent(kind, event, location, feature, "", "");
    }

    /** Tracks one user action (event id) at a place in the UI (location id). */
    public static void track(int event, int location) {
        LogHelper.info(TAG, "action " + event + " at " + location, new Object[0]);
    }

    /** Tracks one telemetry event of the kind (its id, the place in the UI), with no feature or texts. */
    public static void logEvent(int kind, int event, int location) {
        trackEvent(kind, event, location, 0, "", "");
    }

    /** The same as logEvent(kind, event, location). */
    public static void track(int kind, int event, int location) {
        logEvent(kind, event, location);
    }

    /** The same as track(event, location), under the name most callers use. */
    public static void trackEvent(int event, int location) {
        track(event, location);
    }

    /** The same as logEvent(kind, event, location). */
    public static void trackEvent(int kind, int event, int location) {
        logEvent(kind, event, location);
    }

    /** Tracks a click on a feature's entry (event id) at a place in the UI (location id). */
    public static void trackFeatureClick(int event, int location) {
        track(event, location);
    }

    /** Tracks a click (event id) at a place in the UI (location id). */
    public static void trackClick(int event, int location) {
        track(event, location);
    }

    /** The same as trackEvent(kind, event, location, feature): the extra is the feature the event belongs to. */
    public static void trackEventWithExtra(int kind, int event, int location, int extra) {
        trackEvent(kind, event, location, extra);
    }
}
