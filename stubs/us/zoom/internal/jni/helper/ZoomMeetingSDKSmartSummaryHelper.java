/*
 * Stand-in for the native client engine's smart summary helper (JNI; the engine and the AI
 * Companion servers that write a summary can't be had). The host's account has the AI companion's
 * summary on: in a meeting this user hosts, the host may start and stop it, and the state (0 not
 * started, 2 started) is kept until the meeting ends. A start or stop is reported as the engine
 * reports the summary's status change, meeting event 274, to the SDK's listeners and the meeting
 * screens. Anyone else is refused as in a meeting without the feature, and wrong usage outside a
 * meeting. No request to start reaches this device.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKSmartSummaryHelper {

    public static final int SUMMARY_STATE_NOT_STARTED = 0;
    public static final int SUMMARY_STATE_STARTED = 2;

    /** The meeting event of the summary's status change. */
    private static final int SUMMARY_STATUS_CHANGED = 274;

    private static final ZoomMeetingSDKSmartSummaryHelper instance = new ZoomMeetingSDKSmartSummaryHelper();

    private int summaryState = SUMMARY_STATE_NOT_STARTED;

    public static ZoomMeetingSDKSmartSummaryHelper getInstance() {
        return instance;
    }

    private static boolean isInMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    private int refused() {
        return isInMeeting()
                ? MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal()
                : MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    }

    public int getSummaryState() {
        return isInMeeting() ? summaryState : SUMMARY_STATE_NOT_STARTED;
    }

    /** The meeting has the summary: this user hosts it. */
    public boolean isSummarySupported() {
        return isInMeeting() && ZoomMeetingSDKParticipantHelper.getInstance()
                .isHostUser(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    public boolean isSummaryFeatureOn() {
        return isSummarySupported();
    }

    /** Whether this user may start or stop the summary (success) or why not. */
    public int checkStartStopPermission() {
        return isSummarySupported() ? MobileRTCSDKError.SDKERR_SUCCESS.ordinal() : refused();
    }

    /** Whether this user may ask the host to start the summary (success) or why not. */
    public int checkRequestStartPermission() {
        return refused();
    }

    /** Starts the summary, or stops it when start is false. */
    public int startSummary(boolean start) {
        int ret = checkStartStopPermission();
        if (ret != MobileRTCSDKError.SDKERR_SUCCESS.ordinal()) {
            return ret;
        }
        summaryState = start ? SUMMARY_STATE_STARTED : SUMMARY_STATE_NOT_STARTED;
        SDKConfUIEventHandler.getInstance().dispatchConfStatusChanged2(SUMMARY_STATUS_CHANGED, summaryState);
        ZmConfDefaultCallback.getInstance().onConfCmdStatus(SUMMARY_STATUS_CHANGED, start ? 1 : 0);
        return ret;
    }

    public int requestStartSummary() {
        return refused();
    }

    /** Accepts or declines a user's request to start the summary; none reaches this device. */
    public int handleStartRequest(String requesterId, long requestId, boolean accept) {
        return refused();
    }

    /** The meeting ended: its summary with it. */
    public void onMeetingEnded() {
        summaryState = SUMMARY_STATE_NOT_STARTED;
    }
}
