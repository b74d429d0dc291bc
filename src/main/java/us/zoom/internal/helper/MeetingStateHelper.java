package us.zoom.internal.helper;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

/**
 * Answers where the SDK stands with the native conference: connected (a conference exists, also
 * while leaving), active (connecting or in the meeting) or in the meeting. The forms that take a
 * flag log the refusal when the flag is set.
 */
public class MeetingStateHelper {
    private static final String TAG = "MeetingStateHelper";
    private static final String SPLIT_INSTALL_MANAGER = "com.google.android.play.core.splitinstall.SplitInstallManager";

    /** Whether a conference exists, from connecting until it has ended or failed. */
    public static boolean isMeetingConnected() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        return status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_IDLE
                && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED
                && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED;
    }

    /** Whether the SDK is joining the meeting or in it; a meeting being left is no longer active. */
    public static boolean isMeetingActive() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        return status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_CONNECTING
                || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    public static boolean isMeetingActive(boolean log) {
        return logIfNot(isMeetingActive(), log, "meeting is not active");
    }

    public static boolean hasActiveMeeting(boolean log) {
        return isMeetingActive(log);
    }

    public static boolean isInMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    public static boolean isInMeeting(boolean log) {
        return logIfNot(isInMeeting(), log, "not in meeting");
    }

    public static boolean checkInMeeting(boolean log) {
        return isInMeeting(log);
    }

    /** Sharing to a room needs a signed-in user whose account allows it. */
    public static boolean isDirectShareAllowed() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn()
                && ZmPTApp.getInstance().getLoginApp().isDirectShareAllowed();
    }

    /**
     * Whether the app was built with the split install library, which delivers the native
     * libraries that the SDK loads.
     */
    public static boolean hasSplitInstallManager() {
        try {
            Class.forName(SPLIT_INSTALL_MANAGER);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean logIfNot(boolean state, boolean log, String message) {
        if (!state && log) {
            LogHelper.error(TAG, message);
        }
        return state;
    }
}
