/*
 * Stand-in for the native client engine's reminder helper (JNI; the engine can't be had). It keeps
 * the client and SDK key it was started with.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKReminderHelper {

    private static final ZoomMeetingSDKReminderHelper instance = new ZoomMeetingSDKReminderHelper();

    private String clientGUID;
    private String sdkKey;

    public static ZoomMeetingSDKReminderHelper getInstance() {
        return instance;
    }

    public void init(String clientGUID, String sdkKey) {
        this.clientGUID = clientGUID;
        this.sdkKey = sdkKey;
    }
}
