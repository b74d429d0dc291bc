/*
 * Stand-in for the native messaging engine's clock (JNI; the engine, which keeps the time the
 * chat servers agree on, can't be had). With no server to agree with, it reads this device's clock.
 */
package us.zoom.zmsg.cmmlib;

public class CmmTime {

    private CmmTime() {
    }

    /** The current time in milliseconds since 1970. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The current time in milliseconds since 1970, as getCurrentTime reads it. */
    public static long now() {
        return getCurrentTime();
    }
}
