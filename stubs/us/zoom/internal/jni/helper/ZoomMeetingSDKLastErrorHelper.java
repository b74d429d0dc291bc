/*
 * Stand-in for the native client engine's last-error store (JNI; the engine can't be had). The
 * engine calls that report no result of their own leave it here, as the SDK error's ordinal.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKLastErrorHelper {

    private static final ZoomMeetingSDKLastErrorHelper instance = new ZoomMeetingSDKLastErrorHelper();

    private int lastError;

    public static ZoomMeetingSDKLastErrorHelper getInstance() {
        return instance;
    }

    public int getLastError() {
        return lastError;
    }

    void setLastError(int error) {
        lastError = error;
    }
}
