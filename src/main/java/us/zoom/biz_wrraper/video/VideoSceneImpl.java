/*
 * Implements the video-scene interface over the shared multi-instance video helpers and the
 * default conference context, and reports outcomes through one VideoSceneListener.
 * toggleVideoStatus checks the connection, may leave companion mode, and then calls
 * setVideoEnabled to stop or start the local camera. setVideoEnabled stores the result in shared
 * storage and fires onVideoStarted or onVideoStopped. Capability queries pair a FuncUtils gate
 * with a conference-context flag and return false when the context is missing. setSceneListener
 * must be called before any path that notifies the listener.
 */
package us.zoom.biz_wrraper.video;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.MeetingWebWbUtils;

import unnamed.HashUtils;

import us.zoom.biz_interface_protocol.video.VideoScene;
import us.zoom.biz_interface_protocol.video.VideoSceneListener;
import us.zoom.biz_wrraper.video.utils.MeetingVideoUtils;
import us.zoom.biz_wrraper.video.utils.VideoTrackUtils;
import us.zoom.component.businessline.meeting.utils.FuncUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.libtools.storage.PreferenceUtil;

public class VideoSceneImpl implements VideoScene {
    private static final String TAG = "ZmVideoScene";
    /**
     * Assigned only by setSceneListener and null until then; the notifying paths dereference it
     * directly.
     */
    VideoSceneListener sceneListener;

    /**
     * Fetched fresh on each call and may be null, so every caller checks it.
     */
    private IDefaultConfContext getConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean canUse3DAvatar() {
        // All five conditions must hold: the 3D avatar tag is among the enabled effect features,
        // disable reason 16 is absent, avatars are supported, the meeting is not restricted, and
        // video effects are not blocked.
        return VideoEffectsManager.instance.getEnabledFeatureTags().contains("feature_tag_3d_avatar") && !MeetingVideoUtils.hasVideoDisableReason(16) && FuncUtils.INSTANCE.isAvatarSupported() && !ConfHelper2.isInRestrictedMeeting() && !HashUtils.isVideoEffectsBlocked();
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public void setSceneListener(VideoSceneListener videoSceneListener) {
        this.sceneListener = videoSceneListener;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean toggleVideoMirror() {
        // If mirroring is on, it is turned off. If it is off, it is turned on when available, or
        // the helper's unavailable handler runs otherwise. Every branch returns false, so the
        // result carries no outcome.
        if (!ZmVideoMultiInstHelper.isVideoMirrorEnabled()) {
            if (ZmVideoMultiInstHelper.isVideoMirrorAvailable()) {
                ZmVideoMultiInstHelper.setVideoMirrorEnabled(true);
                return false;
            }
            ZmVideoMultiInstHelper.onVideoMirrorUnavailable();
            return false;
        }
        ZmVideoMultiInstHelper.setVideoMirrorEnabled(false);
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean onVideoEvent(int eventType, String eventData, int eventParam) {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public void onDestroyed() {
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public void onVideoReset() {
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoRotated() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoMirrored() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoPreviewing() {
        return ZmVideoMultiInstHelper.isPreviewing();
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoFilterEnabled() {
        // The build-level filter check comes first; without it the context flag is never read.
        if (!FuncUtils.INSTANCE.isSupportFilter()) {
            return false;
        }
        IDefaultConfContext confContext = getConfContext();
        if (confContext != null) {
            return confContext.isVideoFilterEnabled();
        }
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVirtualBackgroundEnabled() {
        // Gated by FuncUtils.isEnabled before the virtual-background flag on the context is read.
        if (!FuncUtils.INSTANCE.isEnabled()) {
            return false;
        }
        IDefaultConfContext confContext = getConfContext();
        if (confContext != null) {
            return confContext.isVideoVirtualBkgndEnabled();
        }
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoEffectEnabled() {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoFeatureAvailable(int feature) {
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean is3DAvatarEnabled() {
        // The build-level 3D avatar support check comes first, then the context flag.
        if (!FuncUtils.INSTANCE.isSupport3DAvatar()) {
            return false;
        }
        IDefaultConfContext confContext = getConfContext();
        if (confContext != null) {
            return confContext.isVideo3DAvatarEnabled();
        }
        return false;
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoMuted() {
        // Muted is defined as the local video not being started.
        return !ZmVideoMultiInstHelper.isVideoStarted();
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean isVideoSupported() {
        return true;
    }

    /**
     * A true argument stops the local video and false tries to start it; listeners then learn the
     * resulting state.
     */
    public void setVideoEnabled(boolean mute) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        boolean videoStarted = false;
        // With no session manager the method logs and returns before touching shared state or the
        // listener.
        if (videoMgr == null) {
            LogHelper.error("ZmVideoScene", "muteVideo: get videoMgr failed");
            return;
        }
        // Both video-on-before-share markers are cleared before any start or stop, whatever the
        // outcome.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforeShare(false);
        MeetingWebWbUtils.setIsVideoOnBeforeShare(false);
        if (mute) {
            if (ZmVideoMultiInstHelper.isVideoStarted()) {
                // The stop result is negated: a successful stop leaves videoStarted false and a
                // failed one leaves it true. If video was not running, videoStarted stays false.
                videoStarted = videoMgr.stopMyVideo(0L) ^ true;
            }
        } else {
            int disableSendVideoReason = MeetingVideoUtils.getDisableSendVideoReason();
            // Reason 2 is handled by leaving companion mode with audio kept, and the start then
            // proceeds. Any other nonzero reason goes to onSendVideoDisabled, and the method
            // returns without writing storage or firing started or stopped.
            if (disableSendVideoReason == 2) {
                CompanionModeMultiInstHelper.leaveAllCompanionModeKeepAudio();
            } else if (disableSendVideoReason != 0) {
                this.sceneListener.onSendVideoDisabled(disableSendVideoReason);
                return;
            }
            // Clears the stored camera-frozen flag before each start attempt.
            PreferenceUtil.removeValue("camera_is_freezed");
            boolean startMyVideo = videoMgr.startMyVideo(0L);
            videoStarted = startMyVideo;
            // onCameraStartFailed fires only when the start call fails and the capturer is not
            // already capturing. videoStarted stays false either way, so onVideoStopped still
            // follows.
            if (!startMyVideo) {
                videoStarted = startMyVideo;
                if (!VideoCapturer.getInstance().isCapturing()) {
                    this.sceneListener.onCameraStartFailed();
                    videoStarted = startMyVideo;
                }
            }
        }
        // The final state is written to shared storage before the listener is notified, so a
        // listener that reads storage sees the new value.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(videoStarted);
        if (videoStarted) {
            this.sceneListener.onVideoStarted();
        } else {
            this.sceneListener.onVideoStopped();
        }
    }

    @Override // us.zoom.biz_interface_protocol.video.VideoScene
    public boolean toggleVideoStatus() {
        LogHelper.info(TAG, "onClick mBtnVideo");
        // When the conference is not connected nothing happens, and every path returns false.
        if (MeetingVideoUtils.isConfConnected()) {
            if (ZmVideoMultiInstHelper.getVideoSessionMgr() == null) {
                LogHelper.error(TAG, "toggleVideoStatus: get videoMgr failed");
                return false;
            }
            // If companion mode was active and leaving it succeeded, the listener is told. If
            // video was already running, the click is tracked with false, as a start is, and the
            // method stops with video left on.
            if (CompanionModeMultiInstHelper.isAnyCompanion() && CompanionModeMultiInstHelper.leaveAllCompanionModeKeepAudio()) {
                this.sceneListener.onCompanionModeLeft();
                if (ZmVideoMultiInstHelper.isVideoStarted()) {
                    VideoTrackUtils.trackVideoButtonClick(false);
                    return false;
                }
            }
            // Running video means this click stops it, tracked with true; otherwise the click
            // starts it, tracked with false.
            if (ZmVideoMultiInstHelper.isVideoStarted()) {
                setVideoEnabled(true);
                VideoTrackUtils.trackVideoButtonClick(true);
            } else {
                setVideoEnabled(false);
                VideoTrackUtils.trackVideoButtonClick(false);
            }
        }
        return false;
    }
}
