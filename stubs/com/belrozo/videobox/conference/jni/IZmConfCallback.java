/*
 * Stand-in for the native conference engine's conference callback interface (JNI; the engine can't
 * be had). Each conference instance's callback (ZmConfCallback) is one: ZmOldConfCallbackCompat
 * hands it the meeting sink's events by the members below, and a callback handles those its
 * conference reacts to (the defaults handle nothing). It is also a listener that a conference
 * callback (ZmConfDefaultCallback.registerOuterListener) tells of each user's event and status
 * change besides the meeting screens. True: the listener handled it.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.confapp.ConfAppProtos;

public interface IZmConfCallback {

    /** A user event (0: the user joined, 1: left) of the conference instance confInstType. */
    default boolean onUserEvent(int confInstType, int event, long userId, long userName, int propertyChangedMask) {
        return false;
    }

    /** A status of a user changed (status: the command of the change), of all users when isAll. */
    default boolean onUserStatusChanged(int confInstType, int status, long userId, int groupId, boolean isAll) {
        return false;
    }

    /* The conference's events as ZmOldConfCallbackCompat hands them on. */
    default void OnConnectingMMR() {}
    default void OnPTInvitationSent(String name) {}
    default void OnPTInviteRoomSystemResult(boolean result, String name, String ip, String e164Num, int type, int encryptedType) {}
    default void OnPTNotify_LoginSuccess(int result) {}
    default void OnRequestPassword() {}
    default void OnRequestWaitingForHost() {}
    default void OnVerifyPasswordResult(boolean success) {}
    default void OnWaitingRoomPresetAudioStatusChanged() {}
    default void OnWaitingRoomPresetVideoStatusChanged() {}
    default void downloadResourceFileDone(boolean success, String requestId, String savedPath) {}
    default void downloadResourceFileProgress(String requestId, double complete, double total) {}
    default void joinConf_ConfirmMultiVanityURLs() {}
    default void joinConf_ConfirmUnreliableVanityURL() {}
    default void joinConf_VerifyMeetingInfo(int type) {}
    default void joinConf_VerifyMeetingInfoResult(int type, int result) {}
    default void notifyCallTimeout() {}
    default void notifyChatMessageReceived(boolean isSelfSend, String msgId, long sender, String senderDisplayName, long receiver, String receiverDisplayName, String content, long time) {}
    default void notifyWaitingRoomVideoDownloadProgress(int percentage) {}
    default void onActivateCTAItemListChanged(byte[] activeCTAList, byte[] inactiveCTAList) {}
    default void onActivateDocumentItemListChanged(byte[] activeDocList) {}
    default void onActivateSpeakerItemListChanged(byte[] activeSpeakerList) {}
    default void onAnnotateOnAttendeeStartDraw() {}
    default void onAnnotateShutDown(long shareSourceId) {}
    default void onAnnotateStartedUp(boolean isPresenter, long shareSourceId) {}
    default void onBacksplashDownloadResult(boolean success) {}
    default void onCMARegionStatusChanged(String region, int status) {}
    default void onChangeWebinarRoleReceive(boolean isPromote) {}
    default void onChatMessageDeletedBy(String messageId, int deleteBy) {}
    default void onCheckCMRPrivilege(int result, boolean hasCmrEdit, String detailLink, boolean isOverUsed, long latestOverusedDate, long gracePeriodDate) {}
    default void onCheckIfMeBelongsToSession(boolean isBelongTo, String sessionId, boolean isNewSession) {}
    default void onClinicalNoteStatusChanged(long instanceId, String sessionId, String noticeId, int status, int controlReason) {}
    default void onClosedCaptionMessageReceived(String messageId, String content, long time) {}
    default void onCommonDisclaimerReceived(byte[] disclaimer) {}
    default void onCommonNoticeDeleted(byte[] noticeContext) {}
    default void onConfStatusChanged(int status) {}
    default void onConfStatusChanged2(int cmd, long result) {}
    default void onCustom3DAvatarAllElementsInAvatarDownloaded(boolean result, int type, int index) {}
    default void onCustom3DAvatarAllElementsInDefaultComponentDownloaded(boolean result) {}
    default void onCustom3DAvatarElementDownloaded(boolean result, int type, int index, int category) {}
    default void onCustom3DAvatarElementThumbDownloaded(int type, int index, int category) {}
    default void onDeviceStatusChanged(int cmd, int ret) {}
    default void onDownLoadTempVBStatus(int status) {}
    default void onEmojiReactionReceived(long senderId, String emojiContent, int emojiType) {}
    default void onEmojiReactionReceivedInWebinar(String[] senderNames, int[] emojiContentList, int[] emojiCountList) {}
    default void onFaceMakeupDataDownloaded(boolean result, int type, int index, int category) {}
    default void onGalleryPlusTransparencyChanged(long senderId, int transparency) {}
    default void onGalleryPlusWallpaperChanged(long senderId, String wallPaperId) {}
    default void onGetPtUserZappStatus(int state) {}
    default void onHostBindTelNotification(long operatorUserId, long boundUserId, boolean isBound) {}
    default void onIdpVerifyResult(long userId, int verifyError) {}
    default void onIndicatorAppStatusUpdated(byte[] indicatorAppList) {}
    default void onIndicatorTabDeleted(String tabId) {}
    default void onIndicatorTabReceived(byte[] indicatorTab) {}
    default void onJumpToExternalURL(String externalUrl) {}
    default void onKBUserEvent(int event, long userId, long userGuid, int flag) {}
    default void onLaunchConfParamReady() {}
    default void onLeaveCompanionModeReqReceived(long senderId) {}
    default void onLeaveCompanionModeRspReceived(boolean isAgree, long senderId) {}
    default void onLeavingSilentModeStatusChanged(long userId, boolean isLeavingSilentMode) {}
    default void onLiveTranscriptionClosedCaptionMessageReceived(ConfAppProtos.CCMessage message, int language) {}
    default void onLocalRecordPermissionReqReceived(String requestId, long senderId) {}
    default void onMsgAppInit() {}
    default void onMyRosterCompleted() {}
    default void onMyVideoDeviceRunStarted(long renderInfo, int runType, String deviceId) {}
    default void onNeedPromptBiometricDisclaimer() {}
    default void onPTAskToLeave(int reason) {}
    default void onPbxCompliantMeetingCallStatusChanged(int status) {}
    default void onProctoringModeContextChanged(byte[] contextBytes) {}
    default void onPromoteConfirmReceive(boolean agree, long userId) {}
    default void onRealtimeClosedCaptionMessageReceived(String message) {}
    default void onReceiveLiveURL(String liveUrl) {}
    default void onReceiveSwitchClinicalNoteRequestMsg(String reqId, long senderId, int switchAction) {}
    default void onReceiveSwitchClinicalNoteResponseMsg(boolean isTimeOut, boolean isDecline, int switchAction) {}
    default void onRecvCTAUpdateMessage(String ctaId, int updateAction) {}
    default void onRecvDocumentUpdateMessage(String docId, int updateAction) {}
    default void onRecvMoveGRConfirm(int action, boolean isOk) {}
    default void onRecvMoveGRIndication(long sponsorUserId, int action) {}
    default void onRecvSpeakerUpdateMessage(String speakerId, int updateAction) {}
    default void onRequestCTAUrlResult(boolean success, String destUrl) {}
    default void onRequestLocalLiveStreamPrivilegeReceived(byte[] requestInfoBytes) {}
    default void onRequestRealNameAuthSMS(int result) {}
    default void onRequestResourceUrlResult(boolean success, String destUrl) {}
    default void onRequestUserConfirm() {}
    default void onSessionBrandingAppearanceInfoResult(boolean success) {}
    default void onSetSessionBrandingAppearanceResult(boolean success) {}
    default void onSettingStatusChanged() {}
    default void onShareMeetingChatInfoChanged() {}
    default void onShareMeetingChatStart() {}
    default void onShareMeetingChatStop() {}
    default void onShareRenderEvent(int type, long sourceId) {}
    default void onSimuliveMasterVideoPlayerChanged(int oriJoinIndex, int nowJoinIndex) {}
    default void onSimuliveWebinarAutoReplyStatusChanged(boolean isAutoReply, String replyText) {}
    default void onStartCMRRequestReceived(String requestId, long senderId) {}
    default void onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDecline) {}
    default void onStartLiveTranscriptRequestReceived(long fromUserId, boolean isAnonymous) {}
    default void onSuspendMeetingReceived(long senderId, long suspendFeatures) {}
    default void onToastStatusUpdated(byte[] toastList) {}
    default void onToggleZappFeature(int isNewSwitch) {}
    default void onUpgradeThisFreeMeeting(int result) {}
    default void onUserConfirmRecoverMeeting(String title, String description) {}
    default void onUserConfirmStartArchive(String title, String description) {}
    default void onUserConfirmTosPrivacy(String title, String describe) {}
    default void onUserEvent(int event, long userId, long userGuid, int flag) {}
    default void onUserStatusChanged(int cmd, long userId, int groupId, boolean isAll) {}
    default void onVerifyMyGuestRoleResult(boolean isSuccess, boolean isGuest) {}
    default void onVideoFECCCmd(int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {}
    default void onVideoFECCGroupChanged(boolean isControlled, boolean isAdded, long userId, boolean isSuccess, int error) {}
    default void onVideoFaceAttributeStatusChanged(int status) {}
    default void onVideoLayoutDownload(String layoutId, String xmlPath, int retCode, int progress) {}
    default void onVideoRenderEvent(int type, long userId) {}
    default void onWBPageChanged(int cmd, int currentPage, int totalPages, int action) {}
    default void onWebinarLiteRegRequired() {}
    default void onWebinarNeedInputScreenName() {}
    default void onWebinarNeedRegister(boolean needRegister) {}
    default void onZoomStreamingServiceSwitchChanged(boolean isNewSwitch) {}
}
