/*
 * Stand-in for the native engine's app property data (cmmlib JNI; the engine can't be had): it keeps
 * whether the engine's property data is ready, which the meeting sets once its mainboard is up.
 */
package com.belrozo.cmmlib;

public class ZoomAppPropData {

    private static volatile boolean ready;

    private ZoomAppPropData() {
    }

    public static void setIsReady(boolean isReady) {
        ready = isReady;
    }

    public static boolean isReady() {
        return ready;
    }
}
