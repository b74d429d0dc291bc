/*
 * Receives native share callbacks for one InMeetingShareControllerImpl and turns each into a
 * sharing status change, a content type change or an audio subscription. Most callbacks resolve
 * the sharer's node id right away on the calling thread. They then post the status to the
 * controller's main-thread handler, so listeners are notified later, in posting order.
 * Self-sharing events use the local user's node id and post no status when that user cannot be
 * found.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.SharingStatus;

class ShareUIEventListener extends SDKShareUIEventHandler.SimpleSDKShareUIEventListener {
    /**
     * The controller whose static bridges every callback goes through.
     */
    final InMeetingShareControllerImpl controller;

    public ShareUIEventListener(InMeetingShareControllerImpl inMeetingShareControllerImpl) {
        this.controller = inMeetingShareControllerImpl;
    }

    public static void refreshShare() {
        refreshShareUi();
    }

    /**
     * Asks the share command use case to apply the video rotation again.
     */
    private static void refreshShareUi() {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onVideoRotationChanged();
    }

    @Override
    public void OnNewShareSourceViewable(long shareSourceId) {
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.resolveSharerNodeId(inMeetingShareControllerImpl, shareSourceId), shareSourceId, inMeetingShareControllerImpl, SharingStatus.Sharing_Other_Share_Begin);
    }

    @Override
    public void OnShareSettingTypeChanged(int settingType) {
        // Setting changes that arrive outside a meeting are dropped.
        if (MeetingStateHelper.isInMeeting()) {
            InMeetingShareControllerImpl.applyShareSettingType(this.controller, settingType);
        }
    }

    @Override
    public void OnShareSourceAudioSharingPropertyChanged(long shareSourceId, boolean isAudioSharing) {
        // A source is subscribed only when it starts carrying audio and auto-subscribe is on;
        // audio turning off triggers nothing here.
        if (isAudioSharing && ZoomMeetingSDKAudioHelper.getInstance().isShareAudioAutoSubscribe()) {
            ZoomMeetingSDKShareHelper.getInstance().subscribeShareAudio(shareSourceId);
        }
    }

    @Override
    public void OnShareSourceClosed(long shareSourceId) {
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.resolveSharerNodeId(inMeetingShareControllerImpl, shareSourceId), shareSourceId, inMeetingShareControllerImpl, SharingStatus.Sharing_Other_Share_End);
    }

    @Override
    public void OnShareSourceContentTypeChanged(long shareSourceId, int contentType) {
        InMeetingShareControllerImpl.postShareContentTypeChanged(contentType, shareSourceId, this.controller);
    }

    @Override
    public void OnShareSourceSendStatusChanged(long shareSourceId, boolean isPause) {
        // A resume also notifies the receiving-status listeners at once, before the posted
        // Sharing_Resume status arrives.
        if (!isPause) {
            InMeetingShareControllerImpl.notifyShareUserReceiving(this.controller, shareSourceId);
        }
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.resolveSharerNodeId(inMeetingShareControllerImpl, shareSourceId), shareSourceId, inMeetingShareControllerImpl, isPause ? SharingStatus.Sharing_Pause : SharingStatus.Sharing_Resume);
    }

    @Override
    public void OnStartReceivingShareContent(long shareSourceId) {
        // Annotation is told the new source started before the Sharing_View_Other_Sharing status
        // is queued.
        InMeetingShareControllerImpl.notifyAnnotationShutDown(this.controller, shareSourceId);
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.resolveSharerNodeId(inMeetingShareControllerImpl, shareSourceId), shareSourceId, inMeetingShareControllerImpl, SharingStatus.Sharing_View_Other_Sharing);
    }

    @Override
    public void OnStartSendShare(String paramsJson, long shareSourceId) {
        // Without a local user, neither the annotation notice nor Sharing_Self_Send_Begin is
        // posted, but the refresh runnable is posted in every case.
        CmmUser selfUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (selfUser != null) {
            InMeetingShareControllerImpl.notifyAnnotationShutDown(this.controller, shareSourceId);
            InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
            InMeetingShareControllerImpl.postSharingStatusChange(selfUser.getNodeId(), shareSourceId, inMeetingShareControllerImpl, SharingStatus.Sharing_Self_Send_Begin);
        }
        MainThreadPoster.getHandler().post(new ShareRefreshRunnable());
    }

    @Override
    public void OnStartViewPureComputerAudio(long shareSourceId) {
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        // The callback id is used as a user id twice: to get the node id, and to pick that user's
        // first share source (0 if none) as the session key.
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.getParticipantNodeId(inMeetingShareControllerImpl, shareSourceId), InMeetingShareControllerImpl.getFirstViewableSharer(this.controller, shareSourceId), inMeetingShareControllerImpl, SharingStatus.Sharing_OtherPureAudioShareStart);
    }

    @Override
    public void OnStopSendShare(String paramsJson, long shareSourceId) {
        CmmUser activeUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        // Uses the local user's node id; no end status is posted when that user cannot be found.
        if (activeUser != null) {
            InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
            InMeetingShareControllerImpl.postSharingStatusChange(activeUser.getNodeId(), shareSourceId, inMeetingShareControllerImpl, SharingStatus.Sharing_Self_Send_End);
        }
    }

    @Override
    public void OnStopViewPureComputerAudio(long shareSourceId) {
        InMeetingShareControllerImpl inMeetingShareControllerImpl = this.controller;
        // Uses the same keying as the start case, so the stop reaches the same first-source
        // session, which handleSharingStatus then removes.
        InMeetingShareControllerImpl.postSharingStatusChange(InMeetingShareControllerImpl.getParticipantNodeId(inMeetingShareControllerImpl, shareSourceId), InMeetingShareControllerImpl.getFirstViewableSharer(this.controller, shareSourceId), inMeetingShareControllerImpl, SharingStatus.Sharing_OtherPureAudioShareStop);
    }
}
