/*
 * Stand-in for the native client engine's meeting chat helper (JNI; the engine and the meeting
 * servers can't be had). It keeps who may chat with whom in the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device. Only a host or co-host changes that, and that
 * conference has none, so the privileges keep the meeting's defaults: attendees chat with
 * everyone (1), panelists with all panelists (1).
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKChatHelper {

    private static final ZoomMeetingSDKChatHelper instance = new ZoomMeetingSDKChatHelper();

    private int attendeeChatPrivilege = 1;
    private int panelistChatPrivilege = 1;

    public static ZoomMeetingSDKChatHelper getInstance() {
        return instance;
    }

    /** 1 everyone, 2 all panelists, 3 host only, 4 no one, 5 everyone publicly. */
    public synchronized int getAttendeeChatPrivilege() {
        return attendeeChatPrivilege;
    }

    /** Returns the result as the SDK error's ordinal. */
    public synchronized int setAttendeeChatPrivilege(int privilege) {
        int result = checkHostChange(privilege >= 1 && privilege <= 5);
        if (result == MobileRTCSDKError.SDKERR_SUCCESS.ordinal()) {
            attendeeChatPrivilege = privilege;
        }
        return result;
    }

    /** 1 all panelists, 2 all panelists and attendees. */
    public synchronized int getPanelistChatPrivilege() {
        return panelistChatPrivilege;
    }

    /** Returns the result as the SDK error's ordinal. */
    public synchronized int setPanelistChatPrivilege(int privilege) {
        int result = checkHostChange(privilege == 1 || privilege == 2);
        if (result == MobileRTCSDKError.SDKERR_SUCCESS.ordinal()) {
            panelistChatPrivilege = privilege;
        }
        return result;
    }

    private int checkHostChange(boolean validValue) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        if (!validValue) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        if (!ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(meeting.getMyUserId())) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
        }
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }
}
