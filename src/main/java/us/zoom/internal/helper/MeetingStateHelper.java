package us.zoom.internal.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.impl.MeetingUserInfoImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;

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

    public static boolean isInMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus() == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING;
    }

    public static boolean isInMeeting(boolean log) {
        return logIfNot(isInMeeting(), log, "not in meeting");
    }

    /** Whether there is no conference whose state could be read. */
    public static boolean isStateUnavailable() {
        return !isMeetingConnected();
    }

    /** Whether the id is this user's in the running meeting. */
    public static boolean isMyself(long userId) {
        return isMeetingConnected() && userId != 0 && userId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
    }

    public static boolean isWebinarMeeting() {
        if (!isMeetingConnected()) {
            return false;
        }
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    /** In a webinar, everyone but the host and the co-hosts is an attendee. */
    public static boolean isWebinarAttendee(long userId) {
        return isWebinarMeeting() && !ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(userId);
    }

    /** Whether this user is a webinar's attendee. */
    public static boolean isWebinarAttendee() {
        return isWebinarAttendee(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /**
     * Whether the meeting screen is shown: while a conference runs, the SDK's meeting activity is
     * held by the conference's status holder.
     */
    public static boolean isSwitchSceneActive() {
        return ConfStatusHolder.getInstance().getConfActivity() != null;
    }

    /**
     * The foreground service type the meeting's notification can always take: media playback,
     * which needs no runtime permission (0 before Android Q, which has no types).
     */
    public static int getForegroundServiceType() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                ? android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK : 0;
    }

    /**
     * Whether a foreground service of this app runs (the screen share service): the system lets an
     * app capture the screen only then.
     */
    public static boolean hasForegroundService() {
        Context context = AppContextProvider.getAppContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.foreground && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the other attendees are hidden from this user: a webinar's attendees see none of the
     * other attendees.
     */
    public static boolean shouldHideAttendees() {
        return isWebinarAttendee(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /** The users without the webinar attendees; this user stays when keepSelf is set. */
    public static List<Long> filterWebinarUsers(List<Long> userIds, boolean keepSelf) {
        List<Long> result = new ArrayList<>();
        if (userIds == null) {
            return result;
        }
        for (Long userId : userIds) {
            if (userId == null) {
                continue;
            }
            if (!isWebinarAttendee(userId) || (keepSelf && isMyself(userId))) {
                result.add(userId);
            }
        }
        return result;
    }

    /** A host's controls are this user's only while it is the host or a co-host in a meeting. */
    public static boolean canUseHostControls() {
        return isInMeeting() && isSelfHostOrCohost();
    }

    /**
     * A dismissed question leaves the Q&A of everyone but the host and co-hosts, who can reopen
     * it.
     */
    public static boolean shouldRemoveDismissedQuestions() {
        return !isSelfHostOrCohost();
    }

    public static boolean isSelfHostOrCohost() {
        return isMeetingConnected()
                && ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /** Whether this user is the meeting's host. */
    public static boolean isHost() {
        return isMeetingConnected()
                && ZoomMeetingSDKParticipantHelper.getInstance().isHostUser(ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId());
    }

    /**
     * Whether this user may not switch its own camera: while another user controls it (the control
     * this user gave and has not taken back).
     */
    public static boolean isCameraSwitchRestricted() {
        return isInMeeting() && ZoomMeetingSDKCameraControlHelper.getInstance().isControlledByOthers();
    }

    /**
     * A lookup of this user's own info may fall back to this user's record while the in-meeting
     * check fails (in the waiting room): only once the engine holds that record.
     */
    public static boolean isSelfInfoFallbackEnabled() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getMyself() != null;
    }

    public static boolean isSelfInWaitingRoom() {
        return isMeetingConnected() && ZoomMeetingSDKWaitingRoomHelper.getInstance().isSelfInWaitingRoom();
    }

    /**
     * The SDK's view of an engine user: name, picture, role, audio and video as the engine reports
     * them. Null stays null.
     */
    public static InMeetingUserInfo toUserInfo(CmmUser user) {
        if (user == null) {
            return null;
        }
        MeetingUserInfoImpl info = new MeetingUserInfoImpl(user.getNodeId());
        info.setUserName(user.getScreenName());
        info.setAvatarPath(user.getSmallPicPath());
        if (user.isHost()) {
            info.setInMeetingUserRole(InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST);
        } else if (user.isCoHost()) {
            info.setInMeetingUserRole(InMeetingUserInfo.InMeetingUserRole.USERROLE_COHOST);
        }
        MeetingUserInfoImpl.AudioStatusImpl audio = info.new AudioStatusImpl();
        audio.setMuted(user.getAudioStatusObj().getIsMuted());
        audio.setAudioType(user.getAudioStatusObj().getAudiotype());
        info.setAudioStatus(audio);
        info.setMuted(user.getAudioStatusObj().getIsMuted());
        MeetingUserInfoImpl.VideoStatusImpl video = new MeetingUserInfoImpl.VideoStatusImpl();
        video.setSending(user.isSendingVideo());
        info.setVideoStatus(video);
        return info;
    }

    /**
     * The SDK's view of a webinar attendee who has no engine user, only a Q&A record: id and name.
     * Null stays null.
     */
    public static InMeetingUserInfo buddyToUserInfo(ZoomQABuddy buddy) {
        if (buddy == null) {
            return null;
        }
        MeetingUserInfoImpl info = new MeetingUserInfoImpl(buddy.getNodeID());
        info.setUserName(buddy.getName());
        return info;
    }

    /**
     * A user's feedback from the native layer's code, the codes the emoji controller sends: 2 yes,
     * 3 no, 4 speed up, 5 slow down, 9 away; another code is none.
     */
    public static MobileRTCEmojiFeedbackType toEmojiFeedbackType(int feedback) {
        switch (feedback) {
            case 2:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_Yes;
            case 3:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_No;
            case 4:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_SpeedUp;
            case 5:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_SlowDown;
            case 9:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_Away;
            default:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None;
        }
    }

    /**
     * The attendees' chat privilege of a meeting from the native code the chat controller sets:
     * 1 everyone publicly and privately, 3 host only, 4 no one, 5 everyone publicly.
     */
    public static InMeetingChatController.MobileRTCMeetingChatPrivilege toMeetingChatPrivilege(int privilege) {
        switch (privilege) {
            case 1:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately;
            case 3:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Host_Only;
            case 4:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.No_One;
            case 5:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly;
            default:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Invalid;
        }
    }

    /**
     * A webinar attendee's chat privilege from the native code the chat controller sets: 1 all
     * panelists and attendees, 2 all panelists, 4 no one.
     */
    public static InMeetingChatController.MobileRTCWebinarChatPrivilege toWebinarChatPrivilege(int privilege) {
        switch (privilege) {
            case 1:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees;
            case 2:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists;
            case 4:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.No_One;
            default:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.Invalid;
        }
    }

    /** The native panelist chat privilege: 1 all panelists, 2 everyone; another code has none. */
    public static InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege toPanelistChatPrivilege(int privilege) {
        switch (privilege) {
            case 1:
                return InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege.ChatPrivilege_AllPanelist;
            case 2:
                return InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege.ChatPrivilege_All;
            default:
                return null;
        }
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
