/*
 * Stand-in for the native client engine's share helper (JNI; the engine and the meeting servers
 * can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper runs on this
 * device: nobody shares there, and focus mode, whose share setting only a host changes, keeps its
 * default (0: none).
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKShareHelper {

    private static final ZoomMeetingSDKShareHelper instance = new ZoomMeetingSDKShareHelper();

    private int focusModeShareType;

    public static ZoomMeetingSDKShareHelper getInstance() {
        return instance;
    }

    /** The user whose share is shown, or 0 when nobody shares. */
    public long getActiveShareUserId() {
        return 0L;
    }

    /** 0 none, 1 host only, 2 all participants. */
    public synchronized int getFocusModeShareType() {
        return focusModeShareType;
    }

    /** Sets whose shares focus mode shows; the result is the last error. */
    public synchronized void setFocusModeShareType(int type) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        int result;
        if (!meeting.isInMeeting()) {
            result = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        } else if (type < 0 || type > 2) {
            result = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        } else if (!ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId())) {
            result = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
        } else {
            focusModeShareType = type;
            result = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
        }
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(result);
    }
}
