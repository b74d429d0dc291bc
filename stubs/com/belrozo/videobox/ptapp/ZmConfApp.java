/*
 * Stand-in for the native client engine's conference app (JNI; the engine and the room devices it
 * shares to can't be had). It runs sharing to a room: a start asks for a meeting number or pairing
 * code, either one connects and enters share mode, and a stop or cancel ends it. Each status goes
 * out, on the main thread, through PTUI's present-to-room listeners. It starts a meeting of the user's
 * own (startInstantMeeting) as the meeting server would.
 */
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

public class ZmConfApp {

    public static final int ACTION_START = 2;
    public static final int ACTION_PAIRING_CODE = 5;
    public static final int ACTION_MEETING_NUMBER = 6;
    public static final int ACTION_STOP = 10;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_NEED_CODE = 2;
    public static final int STATUS_SHARING = 21;
    public static final int STATUS_ENDED = 50;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int presentToRoomStatus = STATUS_IDLE;
    /** The SDK's meeting service that the meetings this user starts are joined through. */
    private us.zoom.sdk.MeetingService startService;

    /**
     * The URL action (a join or sign-in link) the app was started with, which the engine keeps for
     * the conference. The SDK here starts meetings through its API, never from a link: "".
     */
    public String getUrlAction() {
        return "";
    }

    /**
     * The user's answer to a join (or start) from the web that waits on leaving the meeting in
     * progress: confirmed, the meeting in progress is left for it. No join comes in from the web to
     * the stand-in's engine, so nothing follows the leave.
     */
    public void webJoinConfirm(String confUniqueId, boolean confirmed) {
        if (confirmed) {
            us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
        }
    }

    /** The number of the meeting this client is in; 0 when it is in none. */
    public long getActiveMeetingNo() {
        String number = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().getMeetingNumber();
        return number == null || number.isEmpty() ? 0L : Long.parseLong(number);
    }

    /** Declines the meeting call (invitation) to that meeting: none comes in to the stand-in's user, so there is none to decline. */
    public boolean declineCall(String meetingNumber) {
        return false;
    }

    /** Returns whether the request was taken; the outcome arrives as status updates. */
    public boolean presentToRoom(int action, String pairingCode, long meetingNumber, boolean useUltrasound) {
        switch (action) {
            case ACTION_START:
                if (presentToRoomStatus != STATUS_IDLE && presentToRoomStatus != STATUS_ENDED) {
                    return false;
                }
                setStatus(STATUS_NEED_CODE);
                return true;
            case ACTION_PAIRING_CODE:
            case ACTION_MEETING_NUMBER:
                if (presentToRoomStatus != STATUS_NEED_CODE) {
                    return false;
                }
                if (action == ACTION_PAIRING_CODE ? pairingCode == null || pairingCode.isEmpty() : meetingNumber <= 0) {
                    return false;
                }
                setStatus(STATUS_CONNECTING);
                setStatus(STATUS_SHARING);
                return true;
            case ACTION_STOP:
                if (presentToRoomStatus == STATUS_IDLE || presentToRoomStatus == STATUS_ENDED) {
                    return false;
                }
                setStatus(STATUS_ENDED);
                return true;
            default:
                return false;
        }
    }

    public int getPresentToRoomStatus() {
        return presentToRoomStatus;
    }

    private void setStatus(int status) {
        presentToRoomStatus = status;
        mainHandler.post(() -> PTUI.getInstance().dispatchPresentToRoomStatus(status));
    }

    /** The page where the user upgrades a gifted account: the meeting's upgrade page; null outside a meeting. */
    public String getGiftUpgradeUrl() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext context =
            com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? null : context.getUpgradeUrl();
    }

    /** The meeting's H.323 gateways, ';' between them; the stand-in's meetings have none. */
    public String getH323Gateway() {
        return "";
    }

    /** The password a room system dials into the meeting with; none without a gateway. */
    public String getH323Password() {
        return "";
    }

    /**
     * Starts a meeting of the user's own with these contacts rung (video on or off): the meeting server
     * gives it a new number with this user as its host, and the meeting runs on this device as the
     * meeting helper's meetings do, joined through the SDK's meeting service as the client's joins
     * are, which opens the meeting screen. The contacts rung are on no device here, so none joins.
     * Whether it started.
     */
    public boolean startInstantMeeting(String[] inviteeJids, boolean videoOn) {
        String meetingNumber = String.valueOf(8_000_000_000L + System.currentTimeMillis() % 1_000_000_000L);
        com.belrozo.videobox.common.user.PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        us.zoom.sdk.JoinMeetingParams params = new us.zoom.sdk.JoinMeetingParams();
        params.meetingNo = meetingNumber;
        params.displayName = profile == null ? null : profile.getUserName();
        us.zoom.sdk.JoinMeetingOptions options = new us.zoom.sdk.JoinMeetingOptions();
        options.no_video = !videoOn;
        if (startService == null) {
            startService = new us.zoom.internal.impl.MeetingServiceImpl();
        }
        us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().onMeetingStarted(meetingNumber);
        return startService.joinMeetingWithParams(com.belrozo.videobox.VideoBoxApplication.getNonNullInstance(), params, options)
                == us.zoom.sdk.MeetingError.MEETING_ERROR_SUCCESS;
    }

    /**
     * Starts a voice recorder (in-person) meeting for the event with this id ("" for a new
     * recording; source: where it was asked from): a meeting of this user alone, with a new number,
     * audio on and video off, that runs on this device as the meeting helper's meetings do; whether
     * it started (the SDK must be authenticated, and no other meeting run).
     */
    public boolean startVoiceRecorderMeeting(String eventId, int source) {
        String meetingNumber = String.valueOf(9_000_000_000L + System.currentTimeMillis() % 1_000_000_000L);
        return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance()
                .joinMeeting(meetingNumber, "", null, false, true)
                == us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.RESULT_OK;
    }

    /**
     * Unlinks the calendar event from the voice recorder meeting with this number; the meeting server
     * keeps the link, and it is not here: nothing to unlink.
     */
    public void disassociateEvent(long meetingNumber) {
    }

    /** In-person meetings are transcribed on this device without a connection: no, the engine's offline transcriber is not here. */
    public boolean isF2FOfflineTranscriptEnabled() {
        return false;
    }

    /** How many alternative hosts the user may schedule meetings for: none, the stand-in's accounts have none. */
    public int getAltHostCount() {
        return 0;
    }

    /** The alternative host at this index; null, as there are none (see getAltHostCount). */
    public MeetingInfoProtos.AlterHost getAltHostAt(int index) {
        return null;
    }

    /**
     * Asks the web service for the profile of the user a meeting is scheduled for (the answer comes back
     * under the tag). The web service is not here: no request goes out, false.
     */
    public boolean getScheduleForProfileByIdFromWeb(String userId, String tag) {
        return false;
    }

    /**
     * Whether the events service would take this token as a guest's one-time access to an events
     * lobby. The engine asks the events service, which is not here: it takes none.
     */
    public boolean isValidZEOtpGuestAccessToken(String token) {
        return false;
    }

    /**
     * Joins an events lobby with a guest's one-time access token. The lobby runs on the events
     * service, which is not here: none is joined.
     */
    public boolean zeJoinLobbyWithOtpGuestAccessToken(String token, String email, int option, boolean isGuest,
            boolean skipPrivacyDisclosure, String source) {
        return false;
    }

    /** Joins the events lobby that the event id number (ein) names; as above, none is joined. */
    public boolean zeJoinLobbyWithEin(String ein, boolean skipPrivacyDisclosure, String source) {
        return false;
    }

    /** The contacts invited to the meeting going on, and that join's user id (each join gets a new one). */
    private final java.util.List<String> invitedJids = new java.util.ArrayList<>();
    private long invitedInJoin;

    /**
     * Invites these contacts to the meeting going on. The engine sends the invitations through the meeting
     * server, which is not here: it keeps whom it invited to the meeting. False outside a meeting or for no one.
     */
    public boolean inviteBuddiesToMeeting(String[] inviteeJids) {
        us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper meeting = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting() || inviteeJids == null || inviteeJids.length == 0) {
            return false;
        }
        if (meeting.getMyUserId() != invitedInJoin) {
            invitedJids.clear();
            invitedInJoin = meeting.getMyUserId();
        }
        for (String jid : inviteeJids) {
            if (jid != null && !invitedJids.contains(jid)) {
                invitedJids.add(jid);
            }
        }
        return true;
    }

    /** The contacts invited to the meeting going on; none outside a meeting. */
    public java.util.List<String> getInvitedBuddies() {
        us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper meeting = us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting() || meeting.getMyUserId() != invitedInJoin) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(invitedJids);
    }
}
