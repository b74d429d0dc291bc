/*
 * Stand-in for the native client engine's live stream helper (JNI; the engine and the meeting
 * servers can't be had). A full meeting offers its live stream to those it turns away; the
 * conference that ZoomMeetingSDKMeetingHelper runs on this device is never full and streams to no
 * one, so there is no stream to watch.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKLiveStreamHelper {

    private static final ZoomMeetingSDKLiveStreamHelper instance = new ZoomMeetingSDKLiveStreamHelper();

    public static ZoomMeetingSDKLiveStreamHelper getInstance() {
        return instance;
    }

    /** The address where a full meeting's live stream is watched; empty when none streams. */
    public String getWatchLiveStreamUrl() {
        return "";
    }
}
