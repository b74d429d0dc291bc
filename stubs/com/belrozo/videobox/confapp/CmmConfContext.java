/*
 * Stand-in for the native client engine's conference context (JNI; the engine and the meeting
 * servers can't be had). It answers for the conference that ZoomMeetingSDKMeetingHelper runs on
 * this device: its number, item and launch reason, and this user's place in it. That meeting was
 * joined as a plain attendee, without a password, and is no free meeting of this user's.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;

public class CmmConfContext {

    /** This device is in companion mode in the main meeting (as its conference instance keeps it). */
    public boolean isInCompanionMode() {
        return ConfInstMgr.getInstance().getConfInst(1).isInCompanionMode();
    }

    /**
     * Companion mode here is the plain one, neither the audio nor the video companion mode of a
     * room system, and no meeting is joined through a room system (Rooms or Events): false.
     */
    public boolean isInAudioCompanionMode() {
        return false;
    }

    public boolean isInVideoCompanionMode() {
        return false;
    }

    public boolean isJoinZRWithCompanionMode() {
        return false;
    }

    public boolean isJoinZEWithCompanionMode() {
        return false;
    }

    public boolean isJoinZECompanionModeWithSessionImage() {
        return false;
    }

    /** Switching into companion mode mid-meeting is a server setting the meetings here don't offer: false. */
    public boolean isSwitchCompanionModeEnabled() {
        return false;
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getMeetingItem();
    }

    /** The meeting's number, or 0 outside a meeting. */
    public long getConfNumber() {
        String number = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingNumber();
        return number == null ? 0L : Long.parseLong(number);
    }

    /** The meeting's id; a meeting joined here is known by its number. */
    public String getMeetingId() {
        String number = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingNumber();
        return number == null ? "" : number;
    }

    /** The password as typed; the meetings joined here have none. */
    public String getRawMeetingPassword() {
        return "";
    }

    /** Whether this user is the host who scheduled the meeting. */
    public boolean getOrginalHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isSelfOriginalHost();
    }

    /** Only the owner of a free meeting upgrades it. */
    public boolean canUpgradeThisFreeMeeting() {
        return false;
    }

    public String getUpgradeUrl() {
        return "";
    }

    /** Why the conference was launched (5 and 6: a failover). */
    public int getLaunchReason() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? 0 : context.getLaunchReason();
    }

    /** Whether this user is held in silent mode, the waiting room. */
    public boolean inSilentMode() {
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isSelfInWaitingRoom();
    }

    /**
     * The disclaimer the account shows before the meeting; the engine asks for it through
     * onJoinMeetingDisclaimer, which the meetings joined here never raise, so there is none.
     */
    public CustomizeInfo getJoinMeetingDisclaimer() {
        return null;
    }

    /** Whether the account turned the meeting's chat off; a meeting joined here has chat on. */
    public boolean isChatOff() {
        return false;
    }

    /** Whether the account turned private chat off; a meeting joined here allows it. */
    public boolean isPrivateChatOFF() {
        return false;
    }

    /**
     * Whether the host lets the meeting chat with the users in the waiting room; only a host turns
     * that on, and a meeting joined here has none.
     */
    public boolean isWaitingRoomChatEnabled() {
        return false;
    }

    /** Whether the webinar's own chat settings apply: they do in a webinar. */
    public boolean isDisplayWebinarChatSettingEnabled() {
        MeetingInfoProtos.MeetingInfoProto item = getMeetingItem();
        return item != null && item.getIsWebinar();
    }

    /**
     * Whom a webinar attendee's chat goes to at first: 1 everyone, 2 hosts and panelists; the
     * webinars joined here keep the default, hosts and panelists.
     */
    public int getAttendeeDefaultChatTo() {
        return 2;
    }

    /** Whether the account turned saving the meeting's chat off; a meeting joined here allows it. */
    public boolean isSaveChatOff() {
        return false;
    }

    /** Whether the meeting lets its users copy the chat's text; a meeting joined here does. */
    public boolean canCopyChatContent() {
        return true;
    }

    /**
     * Who may save the chat: 1 the host, co-hosts and moderators, 2 everyone, 5 users of the
     * host's account; a meeting joined here keeps the default, everyone.
     */
    public int getSaveChatPrivilege() {
        return 2;
    }

    /** Whether this user signed in with the host's account: the meetings joined here are others', joined as a guest. */
    public boolean isSameAccountWithHost() {
        return false;
    }

    /** Whether the meeting lets its users delete chat messages: users delete their own here. */
    public boolean isMeetingSupportDeleteChat() {
        return true;
    }
}
