/*
 * Stand-in for the native client engine's app signal helper (JNI; the engine and the AI Companion
 * servers can't be had). The app signal shows a notice while AI Companion runs in the meeting; it
 * never runs in the stand-in's meetings, so the notice is never active.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKAppSignalHelper {

    private static final ZoomMeetingSDKAppSignalHelper instance = new ZoomMeetingSDKAppSignalHelper();

    public static ZoomMeetingSDKAppSignalHelper getInstance() {
        return instance;
    }

    public boolean isAICompanionNoticeActive() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().getAICompanionStatus() == 2;
    }
}
