/*
 * Stand-in for the native client engine's meeting helper (JNI; the engine and the meeting servers
 * can't be had). It runs a conference's life on this device: a join with a well-formed meeting
 * number (9 to 11 digits) connects and enters the meeting, with this user as its first attendee
 * (another joins only when ZoomMeetingSDKParticipantHelper.onUserJoined reports one); any other
 * number fails. Each status is reported later, on the main thread, through
 * SDKConfUIEventHandler, and a leave ends with the leave's completion reported through the meeting's
 * sink (ZmMeetingUISink) and the conference instance destroyed, reported through PTAppAPI4SDKSinkUI. Refusing
 * the meeting's disclaimer leaves it. A meeting joined with its passcode field (the SDK's join
 * parameters, which the app fills from its event's data) has a passcode: a join whose field is
 * empty (the event lists none) waits, connecting, until the user gives one (there is no meeting
 * server to check it against, so any passcode given is taken). A join without that field (null: the
 * home screen's meetings tab joins by the number alone) asks for none. The host runs the meetings
 * from another device: the meeting server reports when the host locks or unlocks them (a join of a
 * locked meeting fails), ends the meeting or removes this user from it (a join of a meeting this
 * user was removed from fails until the host ends it). This user hosts the meetings they start and
 * the ones they scheduled (isMyMeeting).
 */
package us.zoom.internal.jni.helper;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.CalendarEventsMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmSdkApp;

import java.util.HashSet;
import java.util.Set;

import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKMeetingHelper {

    public static final int CONF_STATUS_IDLE = 0;
    public static final int CONF_STATUS_CONNECTING = 1;
    public static final int CONF_STATUS_IN_MEETING = 13;
    public static final int CONF_STATUS_LEAVING = 14;
    public static final int CONF_STATUS_ENDED = 15;
    public static final int CONF_STATUS_FAILED = 16;

    /** joinMeeting results and failure reasons. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_AUTHENTICATED = 1;
    public static final int RESULT_BUSY = 2;
    public static final int FAIL_REASON_INVALID_MEETING_NUMBER = 1;
    public static final int FAIL_REASON_MEETING_LOCKED = 7;
    /** The user was removed from the meeting by its host (the failed-join dialog's code for it). */
    public static final int FAIL_REASON_REMOVED_BY_HOST = 61;

    /** The results a conference's leave completes with when the host removes this user or ends the meeting. */
    public static final int END_REMOVED_BY_HOST = 1;
    public static final int END_BY_HOST = 2;

    private static final ZoomMeetingSDKMeetingHelper instance = new ZoomMeetingSDKMeetingHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int confStatus = CONF_STATUS_IDLE;
    private int failReason;
    private String meetingNumber;
    private String myName;
    private long myUserId;
    private boolean audioOn;
    private boolean videoOn;
    /** The join waits for the meeting's passcode. */
    private boolean passwordNeeded;
    private long nextUserId = 16778240L;
    /** The host has locked the meetings: no one joins them until the host unlocks them. */
    private boolean lockedByHost;
    /** The meetings whose host removed this user, until the host ends them. */
    private final Set<String> removedFrom = new HashSet<>();
    /** The meetings this user started: the meeting server made this user their host. */
    private final Set<String> startedByMe = new HashSet<>();

    public static ZoomMeetingSDKMeetingHelper getInstance() {
        return instance;
    }

    /**
     * Starts joining and returns RESULT_OK, or refuses at once when the SDK's auth failed (a
     * signed-out user of the client, with no host app, needs none) or a conference is already running.
     */
    public int joinMeeting(String meetingNo, String displayName, String password, boolean noAudio, boolean noVideo) {
        int auth = ZmPTApp.getInstance().getSdkApp().getSdkAuthResult();
        if (auth != 0 && auth != ZmSdkApp.AUTH_RESULT_NONE) {
            return RESULT_NOT_AUTHENTICATED;
        }
        if (confStatus != CONF_STATUS_IDLE && confStatus != CONF_STATUS_ENDED && confStatus != CONF_STATUS_FAILED) {
            return RESULT_BUSY;
        }
        failReason = 0;
        confStatus = CONF_STATUS_CONNECTING;
        final boolean valid = meetingNo != null && meetingNo.matches("[0-9]{9,11}");
        mainHandler.post(() -> SDKConfUIEventHandler.getInstance().dispatchConfStatusChanged(CONF_STATUS_CONNECTING));
        mainHandler.post(() -> {
            if (confStatus != CONF_STATUS_CONNECTING) {
                return;
            }
            boolean removed = removedFrom.contains(meetingNo);
            if (!valid || lockedByHost || removed) {
                failReason = !valid ? FAIL_REASON_INVALID_MEETING_NUMBER
                        : removed ? FAIL_REASON_REMOVED_BY_HOST : FAIL_REASON_MEETING_LOCKED;
                setStatus(CONF_STATUS_FAILED);
                PTAppAPI4SDKSinkUI.getInstance().dispatchVideoConfInstanceDestroyed();
                return;
            }
            meetingNumber = meetingNo;
            myName = displayName;
            myUserId = nextUserId++;
            audioOn = !noAudio;
            videoOn = !noVideo;
            if (password != null && password.isEmpty()) {
                passwordNeeded = true;
                SDKConfUIEventHandler.getInstance().dispatchJoinConfConfirmMeetingInfo(true, false, false);
                return;
            }
            setStatus(CONF_STATUS_IN_MEETING);
        });
        return RESULT_OK;
    }

    /** Nothing is kept for a leave on this device, so there is nothing to prepare. */
    public void prepareLeaveMeeting(String reason, boolean showFeedback, boolean endForAll) {
    }

    /**
     * Leaves a joining or running conference: LEAVING now, then ENDED and the conference instance
     * destroyed. leaveOnly false ends it for everyone, which here is only this user.
     */
    public void leaveMeeting(boolean leaveOnly) {
        if (confStatus != CONF_STATUS_CONNECTING && confStatus != CONF_STATUS_IN_MEETING) {
            return;
        }
        endConference(0);
    }

    /**
     * The meeting server's report that the host ended the meeting: this user's conference ends, and
     * a user the host removed may join the meeting's next session.
     */
    public void onEndedByHost() {
        removedFrom.clear();
        if (confStatus == CONF_STATUS_IN_MEETING) {
            endConference(END_BY_HOST);
        }
    }

    /** The meeting server's report that the host removed this user from the meeting: they may not join it again. */
    public void onRemovedByHost() {
        if (confStatus == CONF_STATUS_IN_MEETING) {
            removedFrom.add(meetingNumber);
            endConference(END_REMOVED_BY_HOST);
        }
    }

    /**
     * The meeting server's report that the host locked (true) or unlocked the meetings; the meeting
     * under way hears it as meeting event 3 (1 while locked).
     */
    public void onLockedByHost(boolean locked) {
        lockedByHost = locked;
        if (confStatus == CONF_STATUS_IN_MEETING) {
            SDKConfUIEventHandler.getInstance().dispatchConfStatusChanged2(3, locked ? 1 : 0);
        }
    }

    /** LEAVING now, then ENDED with the leave's completion (result: why it ended) and the instance destroyed. */
    private void endConference(int result) {
        confStatus = CONF_STATUS_LEAVING;
        passwordNeeded = false;
        mainHandler.post(() -> SDKConfUIEventHandler.getInstance().dispatchConfStatusChanged(CONF_STATUS_LEAVING));
        mainHandler.post(() -> {
            meetingNumber = null;
            myName = null;
            myUserId = 0;
            audioOn = false;
            videoOn = false;
            // A share this user sends ends with the meeting.
            ZoomMeetingSDKShareHelper.getInstance().stopShare();
            ZoomMeetingSDKCloseCaptionHelper.getInstance().onMeetingEnded();
            ZoomMeetingSDKSmartSummaryHelper.getInstance().onMeetingEnded();
            // The leave is complete (conference command 1; result 0: this user left), reported through the
            // meeting's sink: the conference's callback (ZmOldConfCallbackCompat hands it on) closes the
            // meeting screen, and an in-person meeting's page (ZmPersonalMeetingUIListener) closes itself.
            byte[] mainConfInst = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).build().toByteArray();
            ZmMeetingUISink.INSTANCE.OnConfStatusChanged(mainConfInst, 1, result);
            setStatus(CONF_STATUS_ENDED);
            PTAppAPI4SDKSinkUI.getInstance().dispatchVideoConfInstanceDestroyed();
        });
    }

    /**
     * Sets the name this user joins or is shown under, while the conference is joining or running;
     * returns whether it was taken.
     */
    public boolean inputScreenName(String name) {
        if (name == null || name.trim().isEmpty()
                || (confStatus != CONF_STATUS_CONNECTING && confStatus != CONF_STATUS_IN_MEETING)) {
            return false;
        }
        myName = name.trim();
        return true;
    }

    /**
     * Goes on with a join that asked for a display name and password: a join waiting for its
     * passcode enters the meeting once given one (under the name, when one is given); an empty
     * passcode is refused and asked for again. Otherwise only the name is taken.
     */
    public boolean continueJoinWithNameAndPassword(String name, String password) {
        if (!passwordNeeded) {
            return inputScreenName(name);
        }
        if (password == null || password.isEmpty()) {
            SDKConfUIEventHandler.getInstance().dispatchJoinConfConfirmPasswordValidateResult(false, false);
            ZmConfDefaultCallback.getInstance().onJoinConfConfirmPasswordValidateResult(false);
            return false;
        }
        passwordNeeded = false;
        inputScreenName(name);
        mainHandler.post(() -> {
            if (confStatus == CONF_STATUS_CONNECTING) {
                setStatus(CONF_STATUS_IN_MEETING);
            }
        });
        return true;
    }

    /** Whether the join waits for the meeting's passcode. */
    public boolean isPasswordNeeded() {
        return passwordNeeded;
    }

    /**
     * Goes on with a join of a webinar that asked for its registration. No webinar's server takes
     * registrations here, so only the name is taken.
     */
    public boolean registerWebinar(String email, String name) {
        return inputScreenName(name);
    }

    /** Ends a conference that runs while another join is asked for; returns whether one ran. */
    public boolean endOtherMeeting() {
        if (confStatus != CONF_STATUS_CONNECTING && confStatus != CONF_STATUS_IN_MEETING) {
            return false;
        }
        leaveMeeting(false);
        return true;
    }

    /** The user's answer to the meeting's disclaimer; a meeting whose disclaimer is refused is left. */
    public void agreeJoinMeetingDisclaimer(boolean agree) {
        if (!agree) {
            leaveMeeting(true);
        }
    }

    /**
     * A companion device joins a meeting beside this user's main device; a meeting joined here is
     * joined as a plain attendee, so there is no companion to leave.
     */
    public boolean isLeaveCompanionToJoinMeetingSupported() {
        return false;
    }

    /** Leaves companion mode for a full join; outside companion mode the call is a wrong usage (1). */
    public void leaveCompanionToJoinMeeting() {
        ZoomMeetingSDKLastErrorHelper.getInstance().setLastError(1);
    }

    /**
     * The running meeting's item: its number and the topic its host set. The meeting is joined over
     * VoIP, so this user's telephone audio is off. Null outside a meeting.
     */
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        if (confStatus != CONF_STATUS_IN_MEETING || meetingNumber == null) {
            return null;
        }
        MeetingInfoProtos.MeetingInfoProto.Builder item = MeetingInfoProtos.MeetingInfoProto.newBuilder()
                .setMeetingNumber(Long.parseLong(meetingNumber))
                .setIsSelfTelephonyOn(false);
        String topic = ZoomMeetingSDKUIControllerHelper.getInstance().getMeetingTopic();
        if (topic != null) {
            item.setTopic(topic);
        }
        return item.build();
    }

    /** The user shown as the active sharer (share) or the active speaker; 0 outside a meeting. */
    public long getActiveUserId(boolean share) {
        if (confStatus != CONF_STATUS_IN_MEETING) {
            return 0L;
        }
        return share ? ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId() : myUserId;
    }

    /** Only the meeting's original host renames it. */
    public boolean canSetMeetingTopic() {
        return confStatus == CONF_STATUS_IN_MEETING && ZoomMeetingSDKParticipantHelper.getInstance().isSelfOriginalHost();
    }

    /** Locking keeps new users out; only a host does it. Returns the SDK error's ordinal. */
    public int lockMeeting() {
        return hostOnlyResult();
    }

    public int unlockMeeting() {
        return hostOnlyResult();
    }

    /** Focus mode is an account's feature that a host turns on; the meetings joined here lack it. */
    public boolean isFocusModeEnabled() {
        return false;
    }

    public boolean isFocusModeOn() {
        return false;
    }

    /** Returns the SDK error's ordinal. */
    public int turnFocusModeOn(boolean on) {
        if (!isFocusModeEnabled() && confStatus == CONF_STATUS_IN_MEETING) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal();
        }
        return hostOnlyResult();
    }

    /** The free meeting's gift trial; 0, none, since no free meeting of this user's runs here. */
    public long getGiftTrialState() {
        return 0L;
    }

    /** Whether this user attends a webinar (as opposed to hosting or presenting in it). */
    public boolean isSelfAttendee() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return confStatus == CONF_STATUS_IN_MEETING && context != null && context.isWebinar()
                && !ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(myUserId);
    }

    /** A host's action, refused: outside a meeting, or to this user, who is never host here. */
    private int hostOnlyResult() {
        if (confStatus != CONF_STATUS_IN_MEETING) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        return MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
    }

    /** Whether the host has locked the meetings. */
    public boolean isLockedByHost() {
        return lockedByHost;
    }

    public boolean isInMeeting() {
        return confStatus == CONF_STATUS_IN_MEETING;
    }

    /** Whether the meeting's settings hide the view of others' shares; they show it here. */
    public boolean isShareViewHidden() {
        return false;
    }

    public int getConfStatus() {
        return confStatus;
    }

    /** Why the last join failed; 0 when it did not. */
    public int getFailReason() {
        return failReason;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    /** The meeting server's report that this user started the meeting with this number, as its host. */
    public void onMeetingStarted(String meetingNo) {
        startedByMe.add(meetingNo);
    }

    /**
     * Whether this user hosts the running meeting: one they started, or one of their calendar's
     * that they scheduled (the calendar server keeps its host).
     */
    public boolean isMyMeeting() {
        if (meetingNumber == null) {
            return false;
        }
        if (startedByMe.contains(meetingNumber)) {
            return true;
        }
        CalendarEventsMgr calendar = CalendarEventsMgr.getInstance();
        MeetingInfoProtos.MeetingInfoProto event = calendar.getEvent(calendar.getEventId(Long.parseLong(meetingNumber)));
        com.belrozo.videobox.common.user.PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return event != null && profile != null && event.getMeetingHostID().equals(profile.getUserID());
    }

    public String getMyName() {
        return myName;
    }

    public long getMyUserId() {
        return myUserId;
    }

    public boolean isMyAudioOn() {
        return audioOn;
    }

    public boolean isMyVideoOn() {
        return videoOn;
    }

    /** Starts or stops this user's video in the running meeting. */
    public void setMyVideoOn(boolean on) {
        if (isInMeeting()) {
            videoOn = on;
            // The meeting screen reads the local user's video from the user.
            CmmUser myself = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(myUserId);
            if (myself != null) {
                myself.setSendingVideo(on);
            }
        }
    }

    /**
     * The user whose video shows as the active speaker's: this user, the meeting's only user; 0
     * outside a meeting.
     */
    public long getActiveVideoUserId(boolean includeMyself) {
        return isInMeeting() && includeMyself ? myUserId : 0;
    }

    /**
     * The size of the video a user sends, width then height: the stand-in's camera sends 640 by
     * 360 while this user's video is on; no video is 0 by 0.
     */
    public int[] getUserVideoSize(long userId) {
        if (isInMeeting() && userId == myUserId && videoOn) {
            return new int[] {640, 360};
        }
        return new int[] {0, 0};
    }

    /**
     * The custom UI's video settings, as the app sets them: highlight the largest video unit, show
     * this user's video when nobody else's is on, and keep the active unit on a chosen user.
     * All are off until set.
     */
    private boolean autoHighlightEnabled;
    private boolean localVideoFallbackEnabled;
    private boolean manualViewMode;

    public boolean isAutoHighlightEnabled() {
        return autoHighlightEnabled;
    }

    public void setAutoHighlightEnabled(boolean enabled) {
        autoHighlightEnabled = enabled;
    }

    public boolean isLocalVideoFallbackEnabled() {
        return localVideoFallbackEnabled;
    }

    public void setLocalVideoFallbackEnabled(boolean enabled) {
        localVideoFallbackEnabled = enabled;
    }

    public boolean isManualViewMode() {
        return manualViewMode;
    }

    public void setManualViewMode(boolean manual) {
        manualViewMode = manual;
    }

    private void setStatus(int status) {
        confStatus = status;
        syncConfMyself();
        syncConfConnected();
        SDKConfUIEventHandler.getInstance().dispatchConfStatusChanged(status);
    }

    /** The main conference instance is connected while in the meeting, and not after. */
    private void syncConfConnected() {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(1);
        if (confInst instanceof ZmBaseConfInst) {
            ((ZmBaseConfInst) confInst).getConfStatusObj().setConfConnected(confStatus == CONF_STATUS_IN_MEETING);
        }
    }

    /**
     * The main conference instance's local user is this user while in the meeting, and no one
     * after (the meeting screen reads it there).
     */
    private void syncConfMyself() {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(1);
        if (!(confInst instanceof ZmBaseConfInst)) {
            return;
        }
        CmmUser myself = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(myUserId);
        CmmUser confMyself = confInst.getMyself();
        if (myself != null) {
            ((ZmBaseConfInst) confInst).addUser(myself, true);
        } else if (confMyself != null) {
            ((ZmBaseConfInst) confInst).removeUser(confMyself.getNodeId());
        }
    }
}
