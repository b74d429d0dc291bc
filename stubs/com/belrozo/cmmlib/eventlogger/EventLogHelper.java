/*
 * Stand-in for the native engine's event log set-up (JNI; the engine can't be had). The event log
 * counts as ready only after init() (the engine's start would call it); with no engine loaded,
 * EventLogger's entries are dropped instead of reaching its native writer.
 */
package com.belrozo.cmmlib.eventlogger;

public class EventLogHelper {

    private static volatile boolean initialized = false;

    public static boolean isInit() {
        return initialized;
    }

    public static void init() {
        initialized = true;
    }
}
