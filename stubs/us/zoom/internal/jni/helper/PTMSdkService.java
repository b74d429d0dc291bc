/*
 * Stand-in for the native client engine's SDK service thread (JNI; the engine can't be had). It
 * only records whether the engine side of the SDK is running.
 */
package us.zoom.internal.jni.helper;

public final class PTMSdkService {

    private static boolean running;

    private PTMSdkService() {
    }

    public static void start() {
        running = true;
    }

    public static void stop() {
        running = false;
    }
}
