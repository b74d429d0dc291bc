package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.IListener;

/**
 * Receives the events of the running meeting. The app registers a dynamic proxy of it, so it sees
 * every event the meeting reports.
 */
public interface InMeetingServiceListener extends IListener {

    enum RecordingStatus {
        Recording_Connecting,
        Recording_DiskFull,
        Recording_Fail,
        Recording_Pause,
        Recording_Start,
        Recording_Stop
    }

    enum UVCCameraStatus {
        ATTACHED,
        CANCELED,
        DETACHED
    }

    enum AudioStatus {
        Audio_Muted,
        Audio_MutedAll_ByHost,
        Audio_Muted_ByHost,
        Audio_None,
        Audio_UnMuted,
        Audio_UnMutedAll_ByHost,
        Audio_UnMuted_ByHost
    }

    void onMeetingLockStatus(boolean isLocked);

    void onMeetingLeaveComplete(long msg);

    void onSinkAllowAttendeeChatNotification(int listenerChatPriv);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);

    void onSinkAttendeeChatPrivilegeChanged(int listenerChatPriv);

    void onMuteOnEntryStatusChange(boolean flag);

    void onSilentModeChanged(boolean state);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onFreeMeetingReminder(boolean isOriginalHost, boolean canUpgrade, boolean isFirstGift);

    void onAllowParticipantsUnmuteSelfNotification(boolean canUnmuteSelf);

    void onAllHandsLowered();

    void onAllowParticipantsStartVideoNotification(boolean canStartVideo);

    void onAllowParticipantsRenameNotification(boolean canRename);

    void onMeetingTopicChanged(String topic);

    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType focusModeShareType);

    void onFocusModeStateChanged(boolean on);

    void onAllowParticipantsShareWhiteBoardNotification(boolean canshareWhiteboard);

    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status);

    void onAllowParticipantsRequestCloudRecording(boolean canRequest);

    void onVideoAlphaChannelStatusChanged(boolean enable);

    void onFollowHostVideoOrderChanged(boolean followHostVideoOrder);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaise);

    void onMeetingActiveVideo(long resultUser);

    void onHostAskUnMute(long resultUser);

    void onHostAskStartVideo(long resultUser);

    enum VideoStatus {
        Video_Mute_ByHost,
        Video_OFF,
        Video_ON
    }

    void onMeetingCoHostChange(long resultUser, boolean coHost);

    void onInMeetingUserAvatarPathUpdated(long userId);

    void onActiveVideoUserChanged(long activeShareUser);

    void onActiveSpeakerVideoUserChanged(long activeVideoUser);

    void onUserNamesChanged(List<Long> userList);

    void onUserAudioTypeChanged(long resultUser);

    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long resultUser);

    void onMeetingHostChanged(long resultUser);

    void onChatMessageReceived(InMeetingChatMessage chatMessage);

    void onMeetingUserUpdated(long userId);

    void onInvalidReclaimHostkey();

    void onVirtualNameTagRosterInfoUpdated(long nodeId);

    void onVirtualNameTagStatusChanged(boolean enable, long nodeId);

    void onChatMessageEditNotification(InMeetingChatMessage chatMessage);

    void onSinkJoin3rdPartyTelephonyAudio(String telephonyAudio);

    void onMyAudioSourceTypeChanged(int type);

    void onChatMsgDeleteNotification(String msgId, ChatMessageDeleteType type);

    void onCloudRecordingStorageFull(long recordingTime);

    void onClosedCaptionReceived(String content, long id);

    void onPermissionRequested(String[] permissions);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String giftUrl);

    void onFreeMeetingUpgradeToProMeeting();

    void onMeetingFail(int meetingError, int reason);

    void onMeetingFullToWatchLiveStream(String watchLiveStreamlink);

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister(String url);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler eventHandler);

    void onWebinarNeedInputScreenName(InMeetingEventHandler eventHandler);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onCameraControlRequestResult(long userId, boolean requestResult);

    void onCameraControlRequestResult(long userId, CameraControlRequestResult result);

    /** A user asks to control this user's camera; only a control request comes with a handler. */
    void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType, ICameraControlRequestHandler handler);

    void onAICompanionActiveChangeNotice(boolean isActive);

    void onFileSendStart(ZoomSDKFileSender fileSender);

    void onFileReceived(ZoomSDKFileReceiver fileReceiver);

    void onFileTransferProgress(ZoomSDKFileTransferInfo transferInfo);

    void onParticipantProfilePictureStatusChange(boolean status);

    void onRemoveCompanionRelation(long child);

    void onCreateCompanionRelation(long parent, long child);

    void onLocalVideoOrderUpdated(List<Long> videoOrderList);

    void onBotAuthorizerRelationChanged(long userId);

    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler handler);

    void onUserConfirmRecoverMeeting(IMeetingRecoverConfirmHandler handler);

    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler handler);

    void onGrantCoOwnerPrivilegeChanged(boolean enabled);

    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler);

    void onShareMeetingChatStatusChanged(boolean enabled);

    void onSpotlightVideoChanged(List<Long> spotLightedVideoUserList);

    void onSuspendParticipantsActivities();

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserVideoStatusChanged(long resultUser, VideoStatus videoStatus);

    void onHostVideoOrderUpdated(List<Long> orderList);

    void onUVCCameraStatusChange(String cameraId, UVCCameraStatus status);

    void onLocalRecordingStatus(long nodeId, RecordingStatus recordingStatus);

    void onRecordingStatus(RecordingStatus status);
}
