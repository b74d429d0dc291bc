package com.belrozo.videobox.conference.multiinst.video;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstUser;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;

/**
 * The video session of each conference instance (the main meeting, a breakout room, ...), and
 * the local video's state in the instance the user is in now.
 */
public final class ZmVideoMultiInstHelper {

    private static final String TAG = "ZmVideoMultiInstHelper";

    /** What a video view shows; each scene takes its video from one conference instance. */
    public enum Scene {
        /** The active speaker's video, from the instance the user is in now. */
        Speaker_ActiveVideo
    }

    /** The conference instance whose video the scene shows. */
    public static IConfInst getConfInstByScene(Scene scene) {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    /** Whether the current instance's video is picked by hand only (its video session is in manual mode). */
    public static boolean canOnlyStartManualVideo() {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr != null && videoMgr.isManualMode();
    }

    private ZmVideoMultiInstHelper() {
    }

    /** The video session of the conference instance the user is in now. */
    @Nullable
    public static VideoSessionMgr getVideoSessionMgr() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
    }

    /** The video session of the given conference instance type. */
    @Nullable
    public static VideoSessionMgr getVideoSessionMgr(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        return confInst == null ? null : confInst.getVideoObj();
    }

    /** The video session of the main meeting. */
    @Nullable
    public static VideoSessionMgr getDefaultVideoMgr() {
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().getVideoObj();
    }

    /** Whether the local video is being sent in the current instance. */
    public static boolean isVideoStarted() {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr != null && videoMgr.isMyVideoStarted();
    }

    /** Whether the local video is not being sent in the current instance (stopped, or never started). */
    public static boolean isMyVideoStopped() {
        return !isVideoStarted();
    }

    /** Stops sending the local video (of the render unit with that handle) in the current instance; whether it stopped. */
    public static boolean disableMyVideo(long handle) {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr != null && videoMgr.stopMyVideo(handle);
    }

    public static boolean isPreviewing() {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr != null && videoMgr.isPreviewing();
    }

    /** The camera the current instance sends from, or "" when there is none. */
    public static String getCurrentCameraId() {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr == null ? "" : videoMgr.getDefaultDevice();
    }

    /**
     * Sends the current instance's video from the given camera, which becomes the chosen camera.
     * Returns whether the switch was made.
     */
    public static boolean switchToCam(String cameraId, boolean animate) {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        if (videoMgr == null || !videoMgr.switchCamera(cameraId)) {
            return false;
        }
        CameraIdHelper.setCameraId(cameraId);
        return true;
    }

    /** Something keeps this user from sending video in the current instance (its context gives a reason). */
    public static boolean isMyVideoBlocked() {
        IConfContext confContext = ConfInstMgr.getInstance().getCurrentConfInst().getConfContext();
        return confContext != null && confContext.getDisableSendVideoReason() != 0;
    }

    /** The user whose camera the given user is steering in the current instance; 0 for none. */
    public static long getControlledUserId(long userId) {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr == null ? 0 : videoMgr.getControlledUserId(userId);
    }

    public static int getCameraCount() {
        VideoSessionMgr videoMgr = getVideoSessionMgr();
        return videoMgr == null ? 0 : videoMgr.getAllNumberOfCameras();
    }

    /** The device has another camera to switch to. */
    public static boolean canSwitchCamera() {
        return getCameraCount() > 1;
    }

    /** The main meeting runs in focus mode. */
    public static boolean isFocusModeOn() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isMeetingFocusModeOn();
    }

    /** The host spotlights the user's video for everyone. */
    public static boolean isUserInSpotlight(long userId) {
        java.util.List<Long> users = us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
        return users != null && users.contains(userId);
    }

    /** The host spotlights someone's video for everyone. */
    public static boolean hasSpotlightedUser() {
        java.util.List<Long> users = us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
        return users != null && !users.isEmpty();
    }

    /** The spotlight tip is not for this user: the user is in a breakout room or on hold. */
    public static boolean shouldSkipLeaderShipTip() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.isMyselfInBOMeeting()
                || com.belrozo.videobox.conference.helper.ConfHelper2.isMyselfInSilentMode();
    }

    /** This user's video can start now: the meeting has a video session for it. */
    public static boolean canStartVideo() {
        return getVideoSessionMgr() != null;
    }

    /** The meeting limits when bullet emojis may be sent (the bullet emoji control then decides). */
    public static boolean isBulletEmojiRestricted() {
        IConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        return confContext != null && confContext.isBulletEmojiRestricted();
    }

    private static us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarApi avatarApi() {
        return unnamed.AppHelper.getVideoEffectsApi(us.zoom.component.sdk.meetingsdk.MeetingSdkMgr.INSTANCE);
    }

    private static us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo mainConfInfo() {
        return unnamed.AppHelper.getMainConfInstInfo(us.zoom.component.sdk.meetingsdk.MeetingSdkMgr.INSTANCE);
    }

    /** The device and the meeting support the 3D avatar. */
    public static boolean isSupport3DAvatar() {
        return us.zoom.component.businessline.meeting.utils.FuncUtils.INSTANCE.isSupport3DAvatar();
    }

    /** The 3D avatar shows on this user's video. */
    public static boolean is3DAvatarOn() {
        return avatarApi().isAvatarEnabled(mainConfInfo());
    }

    /** The 3D avatar's resources are in place, so it can be turned on. */
    public static boolean is3DAvatarReady() {
        return avatarApi().isAvatarReady(mainConfInfo());
    }

    /** Shows or hides the 3D avatar on this user's video. */
    public static void set3DAvatarOn(boolean on) {
        avatarApi().setAvatarVisible(mainConfInfo(), on);
    }

    /** Starts the download of the 3D avatar's resources in the main meeting's video session. */
    public static void download3DAvatar() {
        VideoSessionMgr videoSessionMgr = getDefaultVideoMgr();
        if (videoSessionMgr != null) {
            videoSessionMgr.download3DAvatarResources();
        }
    }

    /** The local video is mirrored: the mirror-effect policy (205) is on. */
    public static boolean isVideoMirrorEnabled() {
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205).getResult();
    }

    /** The user may change the mirror effect: the admin doesn't enforce its policy. */
    public static boolean isVideoMirrorAvailable() {
        return !ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205).isMandatory();
    }

    /** Turns the mirror effect on or off; once the policy is written, the user's choice (462) is kept. */
    public static void setVideoMirrorEnabled(boolean enabled) {
        if (ZMPolicyDataHelper.getInstance().setBoolean(205, enabled)) {
            ZMPolicyDataHelper.getInstance().setBoolean(462, true);
        }
    }

    /** The mirror effect was asked for while the admin's policy holds it off: it stays off. */
    public static void onVideoMirrorUnavailable() {
        LogHelper.warn(TAG, "video mirror is set by the policy and can't be turned on");
    }

    /**
     * The conference instance the user is in now and the user whose video a render view shows there: the active
     * video; a picture-in-picture window shows it even when it is this user's own.
     */
    public static ConfInstUser getConfInst(boolean isPipMode) {
        return new ConfInstUser(ConfInstMgr.getInstance().getCurrentConfInstType(),
                ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserId(isPipMode));
    }

    /** Whether the meeting runs in more than its main instance now (a greenroom, a new breakout room, a PBO). */
    public static boolean isMultiInstEnabled() {
        return ConfInstMgr.getInstance().isInGrOrNewBo();
    }

    /** Whether someone shares in the meeting now. */
    public static boolean isShareActive() {
        return ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId() != 0;
    }

    /** Whether the current instance has a video session that render views can draw from. */
    public static boolean canRenderView() {
        return getVideoSessionMgr() != null;
    }

    /** The name the car call shows for the meeting now: the screen name of the user whose video is active, or "". */
    public static String getStatusText() {
        com.belrozo.videobox.confapp.CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst()
                .getUserById(ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserId(false));
        return user == null || user.getScreenName() == null ? "" : user.getScreenName();
    }
}
