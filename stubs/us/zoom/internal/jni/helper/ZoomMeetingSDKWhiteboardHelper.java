/*
 * Stand-in for the native client engine's whiteboard helper (JNI; the engine and the whiteboard
 * servers can't be had). The engine applies the app's customization of the web whiteboard
 * (the buttons it hides, the feedback link) when a meeting starts; the stand-in's meetings share
 * no whiteboard, so there is nothing to apply it to.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKWhiteboardHelper {

    private static final ZoomMeetingSDKWhiteboardHelper instance = new ZoomMeetingSDKWhiteboardHelper();

    public static ZoomMeetingSDKWhiteboardHelper getInstance() {
        return instance;
    }

    /** Applies the app's whiteboard customization to the meeting's whiteboard, of which there is none. */
    public void updateCustomizedFeature() {
    }
}
