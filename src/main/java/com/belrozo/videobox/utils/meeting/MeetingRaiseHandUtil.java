package com.belrozo.videobox.utils.meeting;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

/** Raises and lowers the user's own hand in the meeting. */
public class MeetingRaiseHandUtil {

    private MeetingRaiseHandUtil() {
    }

    /** Raises my hand; false when the meeting does not know me. */
    public static boolean raiseHand() {
        return ZoomMeetingSDKParticipantHelper.getInstance().raiseMyHand() == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** Lowers my hand; false when the meeting does not know me. */
    public static boolean lowerHand() {
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        return ZoomMeetingSDKParticipantHelper.getInstance().lowerHand(myUserId) == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }
}
