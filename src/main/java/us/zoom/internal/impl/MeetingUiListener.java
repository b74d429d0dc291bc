/*
 * Receives conference UI callbacks and routes each one to InMeetingServiceImpl, the service it
 * holds. Most callbacks wrap their arguments in a small Runnable task and post it on the handler
 * from MainThreadPoster, so the service sinks run later when that task runs. A few callbacks call
 * the service sinks immediately on the calling thread. Some callbacks filter or enrich data first,
 * such as dropping user status batches while in the waiting room or looking up a sender's screen
 * name. The boolean callbacks return true whether or not anything was forwarded.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.RequestLocalRecordingPrivilegeHandlerImpl;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.sdk.MainThreadPoster;

class MeetingUiListener extends SDKConfUIEventHandler.SimpleSDKConfUIListener {
    /**
     * Shared by every task this listener creates; each task reads it back as
     * listener.meetingService when it runs.
     */
    final InMeetingServiceImpl meetingService;

    public MeetingUiListener(InMeetingServiceImpl service) {
        super();
        this.meetingService = service;
    }

    @Override
    public void OnBatchUserStatusChangedNotification(int type, long userId, int userStatus) {
        // While the local user is in the waiting room, batch status updates are dropped entirely.
        if (MeetingStateHelper.isSelfInWaitingRoom()) {
            return;
        }
        // When attendees are hidden, only updates about the local user pass; a null conference
        // status lets the update through unfiltered.
        if (MeetingStateHelper.shouldHideAttendees()) {
            SDKCmmConfStatus confStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (confStatus != null && !confStatus.isMyself(userId)) {
                return;
            }
        }
        MainThreadPoster.getHandler().post(new BatchUserStatusTask(this, type, userId, userStatus));
    }

    @Override
    public void onAudioSourceTypeChanged(int sourceType) {
        MainThreadPoster.getHandler().post(new AudioSourceTask(this, sourceType));
    }

    @Override
    public void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType) {
        MainThreadPoster.getHandler().post(new CameraControlRequestTask(this, userId, requestType));
    }

    @Override
    public void onCameraControlRequestResult(long userId, int approved) {
        MainThreadPoster.getHandler().post(new CameraControlResultTask(this, userId, approved));
    }

    @Override
    public void onCheckCMRPrivilege(int errId, boolean enable, long availableBytes) {
        // Arguments are reordered for CheckPrivilegeTask, whose constructor takes the error id,
        // then the byte count, then the enable flag.
        MainThreadPoster.getHandler().post(new CheckPrivilegeTask(this, errId, availableBytes, enable));
    }

    @Override
    public void onClosedCaptionMessageReceived(String messageId, String content, long senderId) {
        long userId = ZoomMeetingSDKCloseCaptionHelper.getInstance().getSenderId(messageId);
        MainThreadPoster.getHandler().post(new ClosedCaptionTask(this, content, userId));
    }

    @Override
    public void onConfSilentModeChangedNotification(boolean isOn, List<Long> userIds, boolean isSelf) {
        // Called directly, not posted: on maps to 1, the code UserLeftTask uses, and off maps to
        // 0, the code UserJoinTask uses.
        InMeetingServiceImpl.sinkUserJoinOrLeave(this.meetingService, isOn ? 1 : 0, userIds);
        // UI listeners are told about silent mode only when the change concerns the local user.
        if (isSelf) {
            ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.meetingService).getAll();
            if (listeners != null) {
                for (ListenerArrayProvider l : listeners) {
                    ((InMeetingServiceListener) l).onSilentModeChanged(isOn);
                }
            }
        }
    }

    @Override
    public boolean onConfStatusChanged(int status) {
        // Status 0 is ignored; any other value triggers an audio permission request and then the
        // in-progress sink, in that order, on the calling thread.
        if (status != 0) {
            InMeetingServiceImpl.sinkAudioPermissionRequest(this.meetingService, status);
            InMeetingServiceImpl.sinkMeetingInProgress(this.meetingService);
        }
        return true;
    }

    @Override
    public boolean onConfStatusChanged2(int status, long param) {
        MainThreadPoster.getHandler().post(new ConfStatusTask(this, status, param));
        return true;
    }

    @Override
    public void onConnectingMMR() {
        // Called directly, with both password-request flags set to true.
        InMeetingServiceImpl.sinkPasswordRequest(this.meetingService, true, true);
    }

    @Override
    public void onDeviceStatusChanged(int deviceType, int deviceStatus) {
        MainThreadPoster.getHandler().post(new DeviceStatusTask(this, deviceType, deviceStatus));
    }

    @Override
    public void onFileReceived(ZoomSDKFileReceiver receiver) {
        MainThreadPoster.getHandler().post(new FileReceivedTask(this, receiver));
    }

    @Override
    public void onFileSendStart(ZoomSDKFileSender sender) {
        MainThreadPoster.getHandler().post(new FileSendStartTask(this, sender));
    }

    @Override
    public void onFileTransferProgress(ZoomSDKFileTransferInfo info) {
        MainThreadPoster.getHandler().post(new FileTransferProgressTask(this, info));
    }

    @Override
    public void onJoinConfConfirmMeetingInfo(boolean showPassword, boolean showUsername, boolean showUsernameWithoutComments) {
        MainThreadPoster.getHandler().post(new JoinConfirmMeetingInfoTask(this, showPassword, showUsername, showUsernameWithoutComments));
    }

    @Override
    public void onJoinConfConfirmMeetingStatus(boolean inMeeting, boolean startOK) {
        // Unlike most callbacks, this forwards immediately on the calling thread instead of
        // posting a task.
        InMeetingServiceImpl.sinkPasswordRequest(this.meetingService, inMeeting, startOK);
    }

    @Override
    public void onJoinConfConfirmPasswordValidateResult(boolean validated, boolean userCancel) {
        MainThreadPoster.getHandler().post(new JoinConfirmPasswordTask(this, validated, userCancel));
    }

    @Override
    public void onRequestLocalRecordingPrivilegeReceived(String token, long senderId) {
        CmmUser senderUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(senderId);
        // If the sender is not a known participant, the request is only logged, no task is posted
        // and listeners are never asked.
        if (senderUser == null) {
            LogHelper.info(InMeetingServiceImpl.getTag(this.meetingService), "onRequestLocalRecordingPrivilegeReceived:" + token + " senderId:" + senderId);
            return;
        }
        MainThreadPoster.getHandler().post(new LocalRecordingPrivilegeTask(this, new RequestLocalRecordingPrivilegeHandlerImpl(token, senderId, senderUser.getScreenName())));
    }

    @Override
    public void onRequestPassword() {
        MainThreadPoster.getHandler().post(new PasswordRequestTask(this));
    }

    @Override
    public void onRequestUserConfirm() {
        // x ^ true is !x, so the second flag is true only when no screen name needs to be entered.
        InMeetingServiceImpl.sinkPasswordRequest(this.meetingService, true, MeetingJoinHelper.needInputScreenName() ^ true);
    }

    @Override
    public void onSuspendMeetingReceived(long sender, long params) {
        // Only the sender and feature flags are logged; the posted task carries neither value.
        LogHelper.info(InMeetingServiceImpl.getTag(this.meetingService), "onSuspendMeetingReceived:" + sender + " suspend_features:" + params);
        MainThreadPoster.getHandler().post(new SuspendMeetingTask(this));
    }

    @Override
    public boolean onUserEvent(int type, long receiver, long receiveTime, int isChat) {
        // Only event type 2 is forwarded, as a user update for receiver; the remaining arguments
        // are unused.
        if (type == 2) {
            InMeetingServiceImpl.sinkMeetingUserUpdated(this.meetingService, receiver);
        }
        return true;
    }

    @Override
    public boolean onUserJoinEvent(List<Long> userIds) {
        MainThreadPoster.getHandler().post(new UserJoinTask(this, userIds));
        return true;
    }

    @Override
    public boolean onUserLeftEvent(List<Long> userIds) {
        MainThreadPoster.getHandler().post(new UserLeftTask(this, userIds));
        return true;
    }

    @Override
    public boolean onUserStatusChanged(int type, long userId, int userStatus) {
        // Type 112 is handled at once as a companion relation change; every other type is posted
        // and may still be dropped by UserStatusTask when not in a meeting.
        if (type == 112) {
            InMeetingServiceImpl.sinkCompanionRelationChanged(this.meetingService, userId);
        } else {
            MainThreadPoster.getHandler().post(new UserStatusTask(this, type, userId));
        }
        return true;
    }

    @Override
    public void onVerifyPasswordResult(boolean success) {
        MainThreadPoster.getHandler().post(new VerifyPasswordTask(this, success));
    }

    @Override
    public void onWebinarNeedRegister(boolean isPanelist) {
        // isPanelist is passed on as the task's needed flag.
        MainThreadPoster.getHandler().post(new WebinarRegisterTask(this, isPanelist));
    }
}
