/*
 * Stand-in for the native engine's monitor log service (JNI; the engine and the servers that
 * collect its events can't be had). Each tracked event goes to the log.
 */
package com.belrozo.videobox.ptapp;

import java.util.Map;

import us.zoom.core.helper.LogHelper;

public class MonitorLogService {

    private static final String TAG = "MonitorLogService";

    private MonitorLogService() {
    }

    /** Tracks one event of a feature (category, event type) with its parameters by key. */
    public static void eventTrack(int source, int level, int category, int eventType, Map<Integer, Object> params) {
        LogHelper.info(TAG, "event " + category + "/" + eventType + " from " + source + " at " + level + ": " + params,
            new Object[0]);
    }
}
