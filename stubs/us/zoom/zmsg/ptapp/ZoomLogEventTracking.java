/*
 * Stand-in for the native engine's chat event tracking (JNI; the engine and the servers that
 * collect its events can't be had). Each tracked event goes to the log.
 */
package us.zoom.zmsg.ptapp;

import us.zoom.core.helper.LogHelper;

public class ZoomLogEventTracking {

    private static final String TAG = "ZoomLogEventTracking";

    private ZoomLogEventTracking() {
    }

    /** The user blocked a contact. */
    public static void eventTrackBlockContact() {
        LogHelper.info(TAG, "event: block contact", new Object[0]);
    }
}
