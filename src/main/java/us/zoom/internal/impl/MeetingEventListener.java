/*
 * Receives native meeting callbacks and hands them on for the InMeetingServiceImpl given at
 * construction. Most events become small task objects posted to the main thread, and each task
 * holds this listener so it can reach the service. Recording events go straight to the service,
 * and network status updates the service's per-media status records in place. The recover-meeting
 * prompt calls the UI listeners directly on the calling thread. The AI Companion notice is dropped
 * when no meeting is in progress.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.InMeetingServiceListener;
import com.belrozo.videobox.sdk.MainThreadPoster;

class MeetingEventListener extends SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener {
    /**
     * Posted tasks read this through their listener field to reach the service's state and UI
     * listeners.
     */
    final InMeetingServiceImpl service;

    public MeetingEventListener(InMeetingServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onLocal_RecordStatus_Notification(int userId, int status) {
        InMeetingServiceImpl.sinkRecordingEvent(this.service, status, true, userId);
    }

    @Override
    public void onConfCmd_RecordStatus_Notification(boolean isMyself, int status) {
        // The callback carries no user ID, so one is filled in only for the local user; for anyone
        // else 0 is passed.
        long userId = isMyself ? ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId() : 0L;
        InMeetingServiceImpl.sinkRecordingEvent(this.service, status, isMyself, userId);
    }

    @Override
    public void onShareMeetingChatStatusChanged(boolean enabled) {
        MainThreadPoster.getInstance().post(new ShareChatStatusTask(this, enabled));
    }

    @Override
    public void onConfCmd_CollectCustomerEmail(long muid) {
        MainThreadPoster.getInstance().post(new JoinMeetingUserInfoTask(this, muid));
    }

    @Override
    public void onSpotlightGroupChanged() {
        MainThreadPoster.getInstance().post(new SpotlightVideoTask(this));
    }

    @Override
    public void onWebinarNeedInputScreenName() {
        MainThreadPoster.getInstance().post(new ScreenNameInputTask(this));
    }

    @Override
    public void onJoinMeetingDisclaimer() {
        MainThreadPoster.getInstance().post(new MeetingDisclaimerTask(this));
    }

    @Override
    public void onHostChangeAttendeeName(List<Long> attendeeList) {
        // A null list is dropped and no task is posted.
        if (attendeeList != null) {
            MainThreadPoster.getInstance().post(new UserNamesChangedTask(this, attendeeList));
        }
    }

    @Override
    public void onUserConfirmStartArchive(long muid) {
        // The confirm handler is built here on the callback thread from the meeting user ID; only
        // its delivery is posted.
        MeetingArchiveConfirmHandlerImpl event = new MeetingArchiveConfirmHandlerImpl(muid);
        MainThreadPoster.getInstance().post(new ArchiveConfirmTask(this, event));
    }

    @Override
    public void onUserConfirmRecoverMeeting(long muid) {
        RecoverMeetingEvent event = new RecoverMeetingEvent(muid);
        // Unlike the other events, this one is not posted, so listeners run on the thread that
        // delivered the callback.
        Object[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.service).getAll();
        if (listeners != null) {
            for (Object inMeetingServiceListener : listeners) {
                ((InMeetingServiceListener) inMeetingServiceListener).onUserConfirmRecoverMeeting(event);
            }
        }
    }

    @Override
    public void OnNetWorkStatusChanged(int status, boolean sending, int level) {
        LogHelper.d(InMeetingServiceImpl.getTag(this.service), "OnNetWorkStatusChanged type:" + status + " sending:" + sending + " score:" + level);
        // Type 3 updates audio, video and share; type 4 video and share; type 5 share only.
        if (status != 3) {
            // Any other type returns before anything is written.
            if (status != 4 && status != 5) {
                return;
            }
        } else if (sending) {
            InMeetingServiceImpl.getAudioNetworkStatus(this.service).sendStatus = level;
        } else {
            InMeetingServiceImpl.getAudioNetworkStatus(this.service).receiveStatus = level;
        }
        // Example: type 4, sending, level 3 sets video sendStatus and share sendStatus to 3 and
        // leaves audio alone. Type 5 skips this block.
        if (status != 5) {
            if (sending) {
                InMeetingServiceImpl.getVideoNetworkStatus(this.service).sendStatus = level;
            } else {
                InMeetingServiceImpl.getVideoNetworkStatus(this.service).receiveStatus = level;
            }
        }
        // Types 3, 4 and 5 all reach this point, so share status is updated for each of them.
        if (sending) {
            InMeetingServiceImpl.getShareNetworkStatus(this.service).sendStatus = level;
        } else {
            InMeetingServiceImpl.getShareNetworkStatus(this.service).receiveStatus = level;
        }
    }

    @Override
    public void onGrantCoOwnerPrivilegeChanged(boolean isCoOwner) {
        MainThreadPoster.getInstance().post(new CoOwnerPrivilegeTask(this, isCoOwner));
    }

    @Override
    public void onAICompanionNoticeActive() {
        // Outside a meeting the notice is ignored, so the cached AI Companion flag is not touched.
        if (!MeetingState.isInMeeting()) {
            return;
        }
        MainThreadPoster.getInstance().post(new AiCompanionStateTask(this));
    }
}
