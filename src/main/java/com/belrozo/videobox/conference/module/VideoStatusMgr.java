/*
 * Handles my video and the shared video data for the conference, as a singleton registered with
 * ConfInstMgr when it is built. An app state listener reports foreground and background changes to
 * the default VideoSessionMgr; registerAppStateListener and unregisterAppStateListener attach and
 * detach it. handleConfCmd maps conference command codes to a gallery refresh, to active-video or
 * video-status updates on the share-status data model, and to my-video-started handling.
 * handleConfStatus reacts to command 17 by setting the share-status enabled flag, which
 * isConfInstActive and setAudioMuted also read and write. resumeMyVideoIfNeeded restarts my camera
 * when the stored state says it was on.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.UserInfoData;
import com.belrozo.videobox.conference.model.data.VideoDataModel;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.kubi.KubiManager;
import com.belrozo.videobox.util.AppStateMonitor;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.Iterator;

import unnamed.AppHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.business.interfaces.AppStateListener;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class VideoStatusMgr implements ConfModuleListener {

    private final String tag;
    /**
     * Kept so that a repeated camera failure does not open a second dialog while the first one is
     * still showing.
     */
    private CommonAlertDialog cameraFailedDialog;
    /**
     * Only written and read through setVideoFlag and isVideoFlag; nothing else in this class uses
     * it.
     */
    private boolean videoFlag;
    private static VideoStatusMgr INSTANCE = new VideoStatusMgr();
    private AppStateListener appStateListener;

    private VideoStatusMgr() {
        this.tag = "ZmVideoStatusMgr";
        this.videoFlag = false;
        // Both callbacks only log when there is no default video manager; the active status is not
        // kept for a later retry.
        this.appStateListener = new AppStateListener() {
            @Override
            public void onAppActivated() {
                VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
                if (videoMgr == null) {
                    LogHelper.error(VideoStatusMgr.this.tag, "onAppActivated: videoMgr is null");
                } else {
                    videoMgr.setMobileAppActiveStatus(true);
                }
            }

            @Override
            public void onAppInactivated() {
                VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
                if (videoMgr == null) {
                    LogHelper.error(VideoStatusMgr.this.tag, "onAppInactivated: videoMgr is null");
                } else {
                    videoMgr.setMobileAppActiveStatus(false);
                }
            }
        };
        // Registering here means the instance created when the class loads receives
        // releaseConfResource from the start.
        ConfInstMgr.getInstance().addListener(this);
    }

    public static VideoStatusMgr getInstance() {
        return INSTANCE;
    }

    public void registerAppStateListener() {
        // The same listener object is passed to add and remove, so unregisterAppStateListener
        // removes exactly what this added.
        AppStateMonitor.getInstance().addAppStateListener(this.appStateListener);
    }

    public void unregisterAppStateListener() {
        AppStateMonitor.getInstance().removeAppStateListener(this.appStateListener);
    }

    /**
     * Restarts my video only if it was on before, is not blocked, the meeting is not in silent
     * mode and the restriction flags are 0. A FragmentActivity is required because the failure
     * dialog is shown on it.
     */
    public void resumeMyVideoIfNeeded(@Nullable Activity activity) {
        LogHelper.debug(this.tag, AppHelper.appendActivity(activity, "checkAndResumeMyVideo activity is ="), new Object[0]);
        // A null activity also fails this check, so it is logged and no video is resumed.
        if (!(activity instanceof FragmentActivity)) {
            LogHelper.error(this.tag, AppHelper.appendActivity(activity, "checkAndResumeMyVideo activity is ="));
            return;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr == null) {
            LogHelper.error(this.tag, "checkAndResumeMyVideo : videoMgr is null");
        } else if (ConfStatusMgr.getInstance().isLeaveComplete()) {
            LogHelper.error(this.tag, "checkAndResumeMyVideo : isLeaveComplete");
        } else if (MeetingHelper.getVideoRestrictionFlags() == 65536) {
            Iterator iterator = HashUtils.iterateInstances(AicPlusDisclaimerViewModel.class);
            while (iterator.hasNext()) {
                ((AicPlusDisclaimerViewModel) iterator.next()).showAudioVideoDisclaimerDefault();
            }
        } else {
            LogHelper.info(this.tag, "checkAndResumeMyVideo: mIsVideoStarted=%b", Boolean.valueOf(ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted()));
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext == null) {
                return;
            }
            if (ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted() && !ZmVideoMultiInstHelper.isMyVideoBlocked() && !defaultConfContext.inSilentMode() && MeetingHelper.getVideoRestrictionFlags() == 0) {
                boolean startMyVideo = videoMgr.startMyVideo(0L);
                if (startMyVideo) {
                    // After a successful start, the switch-case stop marker is cleared so it does
                    // not apply to the next resume.
                    if (ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase()) {
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoStoppedForSwitchCase(false);
                    }
                } else {
                    // When flag 4 is set, a failed start returns before the storage flag is
                    // written, so isMyVideoStarted stays true and the next resume tries again.
                    if (MeetingHelper.isFlagSet(4)) {
                        return;
                    }
                    // A new dialog is created only when none exists or the old one has been
                    // dismissed.
                    if (cameraFailedDialog == null || !cameraFailedDialog.isShowing()) {
                        cameraFailedDialog = null;
                        cameraFailedDialog = DialogUtils.showSimpleDialog((FragmentActivity) activity, R.string.zm_alert_start_camera_failed_title, R.string.zm_alert_start_camera_failed_msg, R.string.zm_btn_ok);
                    }
                }
                // Saves the result, so a failed start (without flag 4) marks video as stopped and
                // later resumes skip it.
                ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(startMyVideo);
            }
        }
    }

    public boolean isConfInstActive() {
        // Reads the same share-status flag that setAudioMuted writes.
        return ConfInstMgr.getInstance().getShareStatus().isEnabled();
    }

    public boolean isVideoFlag() {
        return this.videoFlag;
    }

    @Override // com.belrozo.videobox.conference.module.ConfModuleListener
    public void releaseConfResource() {
        ConfInstMgr.getInstance().getShareStatus().release();
    }

    public void setVideoFlag(boolean flag) {
        this.videoFlag = flag;
    }

    private void onMyVideoStatusChanged(int i) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(i).getMyself();
        if (user == null) {
            return;
        }
        boolean isSendingVideo = user.isSendingVideo();
        ConfEventBus.getInstance().getDispatcher().dispatch(new ConfUiCommand(new UIMsgArgs(i, ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED), null));
        if (isSendingVideo) {
            VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(i);
            if (videoMgr != null) {
                videoMgr.onMyVideoStarted();
                IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                if (defaultConfContext != null && defaultConfContext.isKubiEnabled()) {
                    videoMgr.turnKubiDeviceOnOFF(true);
                    KubiManager kubiManager = KubiManager.getInstance(VideoBoxApplication.getInstance());
                    if (kubiManager != null) {
                        kubiManager.setActive(true);
                    }
                }
            }
        }
    }

    public void updateUserInfo(@NonNull UserInfoData userInfoData) {
        // Type 2 entries are ignored. For other types the user is removed first and then added
        // again with the new value, which replaces any old entry.
        if (userInfoData.getType() == 2) {
            return;
        }
        long userId = userInfoData.getUserId();
        String value = userInfoData.getValue();
        BacksplashUtils.removeUser(userId);
        BacksplashUtils.updateUser(userId, value);
    }

    public VideoDataModel getDataModel() {
        return ConfInstMgr.getInstance().getShareStatus().getDataModel();
    }

    public void setAudioMuted(boolean muted) {
        // Writes the share-status enabled flag; once it is true, isConfInstActive makes
        // handleConfStatus return early.
        ConfInstMgr.getInstance().getShareStatus().setEnabled(muted);
    }

    /**
     * Command 5 handles my status if isMyself, then refreshes the gallery; 8 updates the active
     * video only when nobody is sending, then the video status; 13 updates the active video; 93,
     * 66, 67 and 43–45 refresh the gallery; any other code returns false. For example, 44 breaks
     * out of the switch into the gallery refresh and returns true.
     */
    public boolean handleConfCmd(int i, int cmd, long userId, boolean isMyself) {
        if (cmd != 5) {
            if (cmd != 8) {
                if (cmd != 13) {
                    if (cmd != 93 && cmd != 66 && cmd != 67) {
                        switch (cmd) {
                            case 43:
                            case 44:
                            case 45:
                                break;
                            default:
                                return false;
                        }
                    }
                    ZmGalleryDataCache.getInstance().onGalleryDataChanged(i);
                    return true;
                }
                ConfInstMgr.getInstance().getShareStatus().getDataModel().updateActiveVideo(i, userId);
                return true;
            }
            if (ConfInstMgr.getInstance().getConfInst(i).noOneIsSendingVideo()) {
                ConfInstMgr.getInstance().getShareStatus().getDataModel().updateActiveVideo(i, userId);
            }
            ConfInstMgr.getInstance().getShareStatus().getDataModel().updateVideoStatus(i, userId);
            return true;
        }
        if (isMyself) {
            onMyVideoStatusChanged(i);
        }
        ZmGalleryDataCache.getInstance().onGalleryDataChanged(i);
        return true;
    }

    /**
     * Command 17 always returns true whichever branch runs, and any other command returns false.
     * The flag is set only when a context exists, the flag is not yet set, and someone is sending
     * video.
     */
    public boolean handleConfStatus(@NonNull AudioEventData audioEventData) {
        if (audioEventData.getCmd() != 17) {
            return false;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return true;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(audioEventData.getConfInstType());
        if (isConfInstActive() || confInst.noOneIsSendingVideo()) {
            return true;
        }
        setAudioMuted(true);
        if (defaultConfContext.isAudioOnlyMeeting()) {
            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(audioEventData.getConfInstType());
            if (audioObj != null) {
                // In an audio-only meeting the preferred loudspeaker status is reset to -1, and
                // the current audio status manager is told about the instance type, but only when
                // an audio object exists.
                audioObj.setPreferedLoudSpeakerStatus(-1);
                AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().onConfInstTypeChanged(audioEventData.getConfInstType());
            }
        }
        return true;
    }
}
