/*
 * Stand-in for the native client engine's webinar helper (JNI; the engine and the meeting servers
 * can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper runs on this
 * device, whose only user is this user, an attendee: each webinar setting keeps the meeting's
 * default (attendees may raise hands, chat, react and see the participant count; panelists may
 * start video; attendees see the default view), and each host's action is refused (no
 * permission). A meeting joined here asks for no registration, so it has no legal notice.
 */
package us.zoom.internal.jni.helper;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKWebinarHelper {

    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    private static final ZoomMeetingSDKWebinarHelper instance = new ZoomMeetingSDKWebinarHelper();

    public static ZoomMeetingSDKWebinarHelper getInstance() {
        return instance;
    }

    /** Each host's action: wrong usage outside a meeting, else refused, since no one here is host. */
    private int hostAction() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting() ? NO_PERMISSION : WRONG_USAGE;
    }

    public int allowAttendeeTalk(long userId) {
        return hostAction();
    }

    public int disallowAttendeeTalk(long userId) {
        return hostAction();
    }

    public int promptAttendee2Panelist(long userId) {
        return hostAction();
    }

    public int depromptPanelist2Attendee(long userId) {
        return hostAction();
    }

    public int allowAttendeeRaiseHand() {
        return hostAction();
    }

    public int disallowAttendeeRaiseHand() {
        return hostAction();
    }

    public int allowAttendeeViewTheParticipantCount() {
        return hostAction();
    }

    public int disallowAttendeeViewTheParticipantCount() {
        return hostAction();
    }

    public int setAttendeeViewMode(int mode) {
        return hostAction();
    }

    public int allowWebinarEmojiReaction() {
        return hostAction();
    }

    public int disallowWebinarEmojiReaction() {
        return hostAction();
    }

    public int allowPanelistStartVideo() {
        return hostAction();
    }

    public int disallowPanelistStartVideo() {
        return hostAction();
    }

    /** The number of users in the meeting. */
    public int getParticipantCount() {
        return SDKConfUIEventHandler.getInstance().getUserList().size();
    }

    public boolean isAttendeeViewTheParticipantCountAllowed() {
        return true;
    }

    public boolean isAttendeeRaiseHandAllowed() {
        return true;
    }

    /** The view attendees see, as the view mode's ordinal: 0, none chosen by a host. */
    public int getAttendeeViewMode() {
        return 0;
    }

    public boolean isWebinarEmojiReactionAllowed() {
        return true;
    }

    public boolean isWebinarEmojiReactionSupported() {
        return true;
    }

    public boolean isAllowPanelistStartVideo() {
        return true;
    }

    public boolean isAllowAttendeeChat() {
        return true;
    }

    public String getLegalNoticePrompt() {
        return "";
    }

    public String getLegalNoticeContent() {
        return "";
    }

    public String getPrivacyStatementContent() {
        return "";
    }
}
