package com.belrozo.videobox.conference.module;

import android.app.Activity;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.container.control.MeetingStatusContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import unnamed.HashUtils;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's side of the scene switching, as the switch-scene stack finds it through the
 * service bridge: which scenes the meeting's state lets the main page and the scene pager show, and
 * the scene actions the stack asks of the meeting screen. It answers from the conference instance,
 * the share presenter and the meeting's managers; it has no module of its own.
 */
public class ZmSwitchSceneHost implements ISwitchSceneHost {

    private static final String TAG = "ZmSwitchSceneHost";

    /** Layout types of the gallery: the normal grid and the immersive gallery. */
    private static final int GALLERY_LAYOUT_NORMAL = 1;
    private static final int GALLERY_LAYOUT_IMMERSIVE = 2;

    /** A gallery page on a phone holds two rows of two videos. */
    private static final int GALLERY_PAGE_LIMIT = 4;

    /** The setting under which the user picks the speaker gallery layout. */
    private static final String KEY_SPEAKER_GALLERY = "speaker_gallery_enabled";

    /** The drive scene is on screen (between onDriveSceneShown and onDriveSceneHidden). */
    private boolean inDriveScene;

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
    }

    private static boolean isConfConnected() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }

    /** How many videos are spotlighted; none outside a meeting. */
    private static int spotlightedUserCount() {
        List<Long> spotlighted = ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
        return spotlighted == null ? 0 : spotlighted.size();
    }

    @Nullable
    private static ZmConfActivity confActivity(@Nullable FragmentActivity activity) {
        if (activity instanceof ZmConfActivity) {
            return (ZmConfActivity) activity;
        }
        return activity == null ? ConfStatusHolder.getInstance().getConfActivity() : null;
    }

    @Nullable
    private static ZmMainContentLayout mainContent(@Nullable FragmentActivity activity) {
        ZmConfActivity confActivity = confActivity(activity);
        return confActivity == null ? null : confActivity.findViewById(R.id.mainContentLayout);
    }

    @Nullable
    private static MeetingStatusContainer statusContainer(@Nullable FragmentActivity activity) {
        ZmConfActivity confActivity = confActivity(activity);
        ZmBaseMainControlLayout controlLayout =
                confActivity == null ? null : confActivity.findViewById(R.id.mainControlLayout);
        return controlLayout == null ? null : controlLayout.getMeetingStatusContainer();
    }

    /** The active speaker is the main page's default, shown whenever the meeting is connected. */
    @Override
    public boolean canShowActiveSpeakerScene() {
        return isConfConnected();
    }

    @Override
    public boolean canShowCompanionModeScene() {
        return CompanionModeMultiInstHelper.isInCompanionMode();
    }

    @Override
    public boolean canShowGalleryViewScene() {
        return canShowGallery(prefersSpeakerGallery() ? GALLERY_LAYOUT_IMMERSIVE : GALLERY_LAYOUT_NORMAL);
    }

    /** Someone else's share, placed in the host's immersive view. */
    @Override
    public boolean canShowImmersiveShareScene() {
        return isImmersiveModeEnabled() && ConfInstMgr.getInstance().getNotifyStatus().isRemoteSharing();
    }

    /** More than one video is spotlighted. */
    @Override
    public boolean canShowMultiSpeakerScene() {
        return spotlightedUserCount() > 1;
    }

    @Override
    public boolean canShowNormalImmersiveScene() {
        return isImmersiveModeEnabled() && isImmersiveLayoutReady();
    }

    @Override
    public boolean canShowPipScene() {
        Activity activity = ConfStatusHolder.getInstance().getConfActivity();
        return activity != null && activity.isInPictureInPictureMode();
    }

    /** This user shares content from the app (a screen share shows nothing on the main page). */
    @Override
    public boolean canShowPresentationScene() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()
                && !SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isScreenSharePrepared();
    }

    /** The host runs proctoring mode (read from the meeting SDK, which is up only with a meeting). */
    @Override
    public boolean canShowProctoringModeScene() {
        return MeetingSdkMgr.INSTANCE.isInitialized() && ZmConfMultiInstHelper.getInstance().isProctoringModeStarted();
    }

    @Override
    public boolean canShowSpotlightScene() {
        return spotlightedUserCount() > 0;
    }

    @Override
    public boolean canShowProductionStudioScene() {
        return MeetingCommonUtils.canShowProductionStudioViewer();
    }

    /** The host put this user on hold; the tip says the host will be back. */
    @Override
    public boolean canShowHostWillBeBackTipScene() {
        return ConfHelper2.isMyselfInSilentMode();
    }

    @Override
    public boolean isImmersiveModeEnabled() {
        return ImmersiveMultiInstHelper.isImmersiveEnabled();
    }

    @Override
    public boolean isImmersiveLayoutReady() {
        return ImmersiveStatusMgr.getInstance().isCustomLayoutActive();
    }

    @Override
    public void prepareImmersiveLayout() {
        ImmersiveStatusMgr.getInstance().checkStartImmersive();
    }

    @Override
    public boolean canShowGallery(int layoutType) {
        return isGalleryLayoutSupported(layoutType) && MeetingCommonUtils.canSwitchToGalleryView(GALLERY_PAGE_LIMIT);
    }

    @Override
    public boolean isGalleryLayoutSupported(int layoutType) {
        if (layoutType == GALLERY_LAYOUT_NORMAL) {
            return true;
        }
        return layoutType == GALLERY_LAYOUT_IMMERSIVE && ImmersiveMultiInstHelper.isImmersiveSupported();
    }

    @Override
    public boolean prefersSpeakerGallery() {
        return PreferenceUtil.readBooleanValue(KEY_SPEAKER_GALLERY, false);
    }

    @Override
    public boolean isDriveSceneEnabled() {
        return MeetingCommonUtils.shouldShowDriverMode();
    }

    /** Driving mode needs a meeting with audio of its own: not in a companion or view-only meeting. */
    @Override
    public boolean isDriveModeBlocked() {
        return CompanionModeMultiInstHelper.isInCompanionMode() || HashUtils.isViewOnlyMeeting();
    }

    /** A share is starting or stopping (the engine has not settled its share status yet). */
    @Override
    public boolean isSceneInTransition() {
        return ConfInstMgr.getInstance().getNotifyStatus().isSharingOrPending()
                != ConfInstMgr.getInstance().getNotifyStatus().isSharing();
    }

    /** The host follows everyone's layout (attendee video layout control), so the user can't switch. */
    @Override
    public boolean isSceneLocked() {
        return ConfInstMgr.getInstance().getDefaultConfStatus() != null
                && ConfInstMgr.getInstance().getDefaultConfStatus().getAttendeeVideoControlMode() != 0;
    }

    @Override
    public boolean isSceneSwitchAvailable() {
        return isConfConnected() && !isSceneLocked();
    }

    /** The share being received has arrived and shows. */
    @Override
    public boolean isShareSessionCompleted() {
        return ZoomMeetingSDKShareHelper.getInstance().isViewingShare();
    }

    /** A webinar attendee sees the attendee scene. */
    @Override
    public boolean canShowAttendeeScene(@Nullable FragmentActivity activity) {
        return HashUtils.isViewOnlyMeeting();
    }

    @Override
    public boolean canShowPresentationScene(@Nullable FragmentActivity activity) {
        return confActivity(activity) != null && canShowPresentationScene();
    }

    @Override
    public boolean canShowShareViewerScene(@Nullable FragmentActivity activity) {
        return confActivity(activity) != null && ZoomMeetingSDKShareHelper.getInstance().isViewingShare();
    }

    @Override
    public boolean isSpeakerVideoAllowed(@Nullable FragmentActivity activity) {
        return mainContent(activity) != null && isConfConnected();
    }

    @Override
    public void resetSpeakerVideo(@Nullable FragmentActivity activity) {
        ZmMainContentLayout content = mainContent(activity);
        if (content != null && content.getActiveVideoView() != null) {
            content.getActiveVideoView().stopRunning(true);
        }
    }

    @Override
    public void restartSpeakerVideoUI(@Nullable FragmentActivity activity) {
        resetSpeakerVideo(activity);
        updateSpeakerVideoUI(activity);
    }

    @Override
    public void updateSpeakerVideoUI(@Nullable FragmentActivity activity) {
        ZmMainContentLayout content = mainContent(activity);
        if (content != null) {
            content.refreshActiveVideo();
        }
    }

    @Override
    public void checkConfStatus(@Nullable FragmentActivity activity) {
        MeetingStatusContainer container = statusContainer(activity);
        if (container != null) {
            MeetingStatusContainer.refreshMeetingStatus(container);
        }
    }

    /** The scene pager is off while the main page is blocked: proctoring or a companion device. */
    @Override
    public boolean isPrincipleSceneBlocked(@Nullable FragmentActivity activity) {
        return canShowProctoringModeScene() || canShowCompanionModeScene();
    }

    @Override
    public boolean isSignLanguageSceneEnabled(@Nullable FragmentActivity activity) {
        return MeetingCommonUtils.canUseSignInterpretation() && !MeetingHelper.isMyselfSignLanguageInterpreter();
    }

    @Override
    public boolean isPrincipleSceneEnabled(@Nullable FragmentActivity activity) {
        return confActivity(activity) != null && !isPrincipleSceneBlocked(activity);
    }

    @Override
    public boolean isDriveModeSupported(@Nullable FragmentActivity activity) {
        return isDriveSceneEnabled() && !isDriveModeBlocked();
    }

    @Override
    public void onDriveSceneShown(@Nullable FragmentActivity activity) {
        inDriveScene = true;
    }

    @Override
    public void onDriveSceneHidden(@Nullable FragmentActivity activity) {
        inDriveScene = false;
    }

    /** Swiping between pages stops while this user presents or the main page is blocked. */
    @Override
    public boolean isScrollDisabled(@Nullable FragmentActivity activity) {
        return canShowPresentationScene() || isPrincipleSceneBlocked(activity);
    }

    /** A share being viewed takes the pan and zoom gestures from the pager. */
    @Override
    public boolean canConsumeInShareScene(@Nullable FragmentActivity activity, int action) {
        return canShowShareViewerScene(activity) && isShareSessionCompleted();
    }

    /** The remote control panel sits over the viewed share of a user who gave this user control. */
    @Override
    public boolean canConsumeForRemoteControlPanel(@Nullable FragmentActivity activity) {
        long sharerId = ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId();
        return canShowShareViewerScene(activity) && ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(sharerId).length > 0
                && ZoomMeetingSDKShareHelper.getInstance().isRemoteControlAllowed(
                        ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(sharerId)[0]);
    }

    @Override
    public boolean canShowDriveScene(@Nullable FragmentActivity activity) {
        return isDriveModeSupported(activity) && !ConfInstMgr.getInstance().getNotifyStatus().isSharing()
                && !canShowPipScene();
    }

    @Override
    public boolean isInDriveScene(@Nullable FragmentActivity activity) {
        return inDriveScene && confActivity(activity) != null;
    }

    @Override
    public void showAttendeesWaitingTip(@Nullable FragmentActivity activity, boolean show) {
        checkConfStatus(activity);
    }

    @Override
    public void onShareFocusWhitelistChanged(@Nullable FragmentActivity activity) {
        checkConfStatus(activity);
    }

    @Override
    public void onUserListOrRoleChanged() {
        checkConfStatus(null);
    }
}
