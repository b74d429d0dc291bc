/*
 * Stand-in for the native client engine's smart summary helper (JNI; the engine and the AI
 * Companion servers that write a summary can't be had). The stand-in's meetings have no summary
 * feature: the state stays "not started" (0; 2 is started), each permission check and each start,
 * stop or request is refused as a feature the meeting doesn't support, and wrong usage outside a
 * meeting.
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKSmartSummaryHelper {

    public static final int SUMMARY_STATE_NOT_STARTED = 0;

    private static final ZoomMeetingSDKSmartSummaryHelper instance = new ZoomMeetingSDKSmartSummaryHelper();

    public static ZoomMeetingSDKSmartSummaryHelper getInstance() {
        return instance;
    }

    private static int refused() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING
                ? MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal()
                : MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    public int getSummaryState() {
        return SUMMARY_STATE_NOT_STARTED;
    }

    public boolean isSummarySupported() {
        return false;
    }

    public boolean isSummaryFeatureOn() {
        return false;
    }

    /** Whether this user may start or stop the summary (success) or why not. */
    public int checkStartStopPermission() {
        return refused();
    }

    /** Whether this user may ask the host to start the summary (success) or why not. */
    public int checkRequestStartPermission() {
        return refused();
    }

    /** Starts the summary, or stops it when start is false. */
    public int startSummary(boolean start) {
        return refused();
    }

    public int requestStartSummary() {
        return refused();
    }

    /** Accepts or declines a user's request to start the summary; none reaches this device. */
    public int handleStartRequest(String requesterId, long requestId, boolean accept) {
        return refused();
    }
}
