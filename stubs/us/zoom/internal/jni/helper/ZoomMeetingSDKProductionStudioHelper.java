/*
 * Stand-in for the native client engine's production studio helper (JNI; the engine and the
 * production studio service can't be had). The service sends the meeting's picture as a user of
 * its own once a host starts it; a meeting joined here has no host, so there is no such user.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKProductionStudioHelper {

    private static final ZoomMeetingSDKProductionStudioHelper instance = new ZoomMeetingSDKProductionStudioHelper();

    /** The production studio's user, 0 while the mode is off. */
    private long psUserId;

    public static ZoomMeetingSDKProductionStudioHelper getInstance() {
        return instance;
    }

    public long getPSUserID() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() ? psUserId : 0;
    }

    public boolean isPSModeStarted() {
        return getPSUserID() != 0;
    }

    /** The mode needs a running meeting. */
    public boolean isSupportPSMode() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }
}
