/*
 * Stand-in for the native client engine's video helper (JNI; the engine and the meeting servers
 * can't be had). It answers from the conference that ZoomMeetingSDKMeetingHelper runs on this
 * device. A host may set the order of the gallery's videos for everyone; a meeting joined here has
 * no host, so no such order is set and the order is the join order of the meeting's users. It
 * starts and stops this user's video (reporting it to the conference UI sink), keeps the video
 * this user pins and its own view settings
 * (avatar, alpha channel, incoming video, quality preference); spotlighting and stopping or asking
 * for another user's video are the host's, and are refused (no permission). The host, on another
 * device, may stop this user's video (onHostStopVideo).
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKVideoPreferenceSetting;

public class ZoomMeetingSDKVideoHelper {

    private static final ZoomMeetingSDKVideoHelper instance = new ZoomMeetingSDKVideoHelper();

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    /** The user status the engine reports when a user's video starts or stops. */
    private static final int USER_VIDEO_STATUS = 5;
    private static final int USER_HOST_ASK_START_VIDEO = 28;
    private static final int USER_VIDEO_MUTED_BY_HOST = 27;
    private static final int WRONG_USAGE = MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
    private static final int INVALID_PARAMETER = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();

    /** The user whose video this user pinned, 0 for none. */
    private long pinnedUser;
    private boolean showAvatar = true;
    private boolean alphaChannelMode;
    private boolean incomingVideoStopped;
    private boolean customizedUI;
    private SDKVideoPreferenceSetting videoPreference = new SDKVideoPreferenceSetting();

    /** The host's order of the videos, empty while none is set. */
    private final List<Long> hostVideoOrder = new ArrayList<>();

    public static ZoomMeetingSDKVideoHelper getInstance() {
        return instance;
    }

    /** The host's order when this user follows it, else the users in the order they joined. */
    public List<Long> getVideoOrderList() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        List<Long> order = new ArrayList<>();
        if (!meeting.isInMeeting()) {
            return order;
        }
        if (isFollowHostVideoOrderOn()) {
            order.addAll(hostVideoOrder);
        } else {
            order.add(meeting.getMyUserId());
        }
        return order;
    }

    /** This user follows the host's order once the host has set one. */
    public boolean isFollowHostVideoOrderOn() {
        return !hostVideoOrder.isEmpty();
    }

    /** Following the host's order needs a running meeting. */
    public boolean isSupportFollowHostVideoOrder() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    /** Whether a user sends video: this user's camera, as the meeting helper keeps it. */
    public boolean isVideoOn(long userId) {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        return meeting.isInMeeting() && userId == meeting.getMyUserId() && meeting.isMyVideoOn();
    }

    /**
     * The users whose videos the host spotlights for everyone; none, since nobody hosts a meeting
     * joined here. Null outside a meeting.
     */
    public List<Long> getSpotlightedVideoUserList() {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return null;
        }
        return new ArrayList<>();
    }

    private static boolean inMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    /** A host's action: wrong usage outside a meeting, else refused, since no one here is host. */
    private static int hostAction() {
        return inMeeting() ? NO_PERMISSION : WRONG_USAGE;
    }

    public boolean isMyVideoStarted() {
        return inMeeting() && ZoomMeetingSDKMeetingHelper.getInstance().isMyVideoOn();
    }

    /** This user may start its video in each meeting here. */
    public boolean canUnmuteMyVideo() {
        return inMeeting();
    }

    public int muteMyVideo() {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().setMyVideoOn(false);
        reportMyVideo();
        return OK;
    }

    public int unmuteMyVideo() {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().setMyVideoOn(true);
        reportMyVideo();
        return OK;
    }

    /**
     * The meeting server's message that the host asks this user to start the video: the conference
     * UI sink and the meeting screens hear it as this user's status 28; the user starts the video or
     * not.
     */
    public void onHostAskStartVideo() {
        if (!inMeeting()) {
            return;
        }
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_HOST_ASK_START_VIDEO, myUserId, 0);
        com.belrozo.videobox.conference.state.ConfEventBus.getInstance().getListenerGroup()
                .onUserStatusChanged(1, USER_HOST_ASK_START_VIDEO, myUserId, 0);
    }

    /**
     * The meeting server's message that the host stopped this user's video: the video stops (the
     * main conference's video session, else the meeting's own video), and the conference UI sink
     * and the meeting screens hear it as this user's status 27 (the host, on another device, is no
     * user of this conference).
     */
    public void onHostStopVideo() {
        if (!inMeeting()) {
            return;
        }
        com.belrozo.videobox.confapp.VideoSessionMgr session =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getVideoObj();
        if (session == null || !session.stopMyVideo(0)) {
            muteMyVideo();
        }
        long myUserId = ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_VIDEO_MUTED_BY_HOST, myUserId, 0);
        com.belrozo.videobox.conference.state.ConfEventBus.getInstance().getListenerGroup()
                .onUserStatusChanged(1, USER_VIDEO_MUTED_BY_HOST, myUserId, 0);
    }

    /** Tells the conference UI sink that this user's video changed (user status 5). */
    private static void reportMyVideo() {
        SDKConfUIEventHandler.getInstance().dispatchUserStatusChanged(USER_VIDEO_STATUS, ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId(), 0);
    }

    /** A user may switch cameras on its own device only. */
    public boolean canUserSwitchCamera(long userId) {
        return inMeeting() && userId == ZoomMeetingSDKMeetingHelper.getInstance().getMyUserId();
    }

    public synchronized int pinVideo(long userId) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        if (ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId) == null) {
            return INVALID_PARAMETER;
        }
        pinnedUser = userId;
        return OK;
    }

    public synchronized int unpinVideo(long userId) {
        if (!inMeeting() || pinnedUser != userId) {
            return WRONG_USAGE;
        }
        pinnedUser = 0;
        return OK;
    }

    public synchronized long getPinnedUser() {
        return inMeeting() ? pinnedUser : 0;
    }

    public synchronized boolean isUserPinned(long userId) {
        return inMeeting() && userId != 0 && pinnedUser == userId;
    }

    public int spotlightVideo(long userId) {
        return hostAction();
    }

    public int unspotlightVideo(long userId) {
        return hostAction();
    }

    public int unSpotlightAllVideos() {
        return hostAction();
    }

    public int stopAttendeeVideo(long userId) {
        return hostAction();
    }

    public int askAttendeeStartVideo(long userId) {
        return hostAction();
    }

    /** Whether this user sees avatars in place of stopped videos. */
    public synchronized int showAvatar(boolean show) {
        showAvatar = show;
        return OK;
    }

    public synchronized boolean isShowAvatar() {
        return showAvatar;
    }

    /** The alpha channel of a video needs a meeting. */
    public boolean canEnableAlphaChannelMode() {
        return inMeeting();
    }

    public synchronized int enableAlphaChannelMode(boolean enable) {
        if (!canEnableAlphaChannelMode()) {
            return WRONG_USAGE;
        }
        alphaChannelMode = enable;
        return OK;
    }

    public synchronized boolean isAlphaChannelModeEnabled() {
        return alphaChannelMode;
    }

    public boolean isStopIncomingVideoSupported() {
        return inMeeting();
    }

    /** Stops or starts receiving the other users' videos. */
    public synchronized int stopIncomingVideo(boolean stop) {
        if (!inMeeting()) {
            return WRONG_USAGE;
        }
        incomingVideoStopped = stop;
        return OK;
    }

    public synchronized boolean isIncomingVideoStopped() {
        return incomingVideoStopped;
    }

    public synchronized int setVideoQualityPreference(SDKVideoPreferenceSetting setting) {
        if (setting == null || setting.mode == null) {
            return INVALID_PARAMETER;
        }
        videoPreference = setting;
        return OK;
    }

    /** The app draws the meeting's videos itself: the engine renders no video views of its own. */
    public synchronized void initCustomizedUI() {
        customizedUI = true;
    }

    public synchronized boolean isCustomizedUI() {
        return customizedUI;
    }
}
