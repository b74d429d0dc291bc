package us.zoom.sdk;

import android.app.Activity;
import java.util.List;

/**
 * The running meeting: its users, its controllers and leaving it. Handed out by
 * ZoomSDK.getInMeetingService() once the SDK is initialized.
 */
public interface InMeetingService {

    /**
     * endForAll ends the meeting for everyone, and only takes effect for a user who may end it.
     */
    void leaveCurrentMeeting(boolean endForAll);

    void addListener(InMeetingServiceListener listener);

    void removeListener(InMeetingServiceListener listener);

    long getMyUserID();

    List<Long> getInMeetingUserList();

    InMeetingUserInfo getUserInfoById(long userId);

    InMeetingVideoController getInMeetingVideoController();

    InMeetingAudioController getInMeetingAudioController();

    InMeetingWhiteboardController getInMeetingWhiteboardController();

    InMeetingAANController getInMeetingAANController();

    InMeetingAnnotationController getInMeetingAnnotationController();

    InMeetingUserInfo getMyUserInfo();

    InMeetingShareController getInMeetingShareController();

    boolean updatePermissions(String[] permissions, int[] grantResults);

    String getCurrentMeetingID();

    String getLiveTranscriptLegalNoticesExplained();

    boolean isSelfOriginalHost();

    boolean isLiveTranscriptLegalNoticeAvailable();

    boolean isAutoAllowLocalRecordingRequest();

    MobileRTCSDKError updateVirtualNameTagRosterInfo(List<ZoomSDKVirtualNameTag> virtualNameTagList);

    boolean isSupportVirtualNameTag();

    MobileRTCSDKError enableVirtualNameTag(boolean enabled);

    boolean isParticipantRequestLocalRecordingAllowed();

    boolean isParticipantRequestCloudRecordingAllowed();

    int getInMeetingUserCount();

    List<Long> getAuthorizedBotListByUserID(long userId);

    InMeetingUserInfo getBotAuthorizedUserInfoByUserID(long botUserId);

    List<Long> getCompanionChildList(long userId);

    InMeetingUserInfo getCompanionParentUser(long userId);

    InMeetingPollingController getInMeetingPollingController();

    InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController();

    IEmojiReactionController getEmojiReactionController();

    InMeetingChatController getInMeetingChatController();

    InMeetingDocsController getInMeetingDocsController();

    InMeetingCloudRecordController getInMeetingCloudRecordController();

    InMeetingQAController getInMeetingQAController();

    InMeetingWaitingRoomController getInMeetingWaitingRoomController();

    InMeetingRemoteController getInMeetingRemoteController();

    InMeetingLiveStreamController getInMeetingLiveStreamController();

    InMeetingWebinarController getInMeetingWebinarController();

    InMeetingBOController getInMeetingBOController();

    InMeetingInterpretationController getInMeetingInterpretationController();

    InMeetingSignInterpretationController getInMeetingSignInterpretationController();

    InMeetingEncryptionController getInMeetingEncryptionController();

    InMeetingAICompanionController getInMeetingAICompanionController();

    InMeetingProductionStudioController getInMeetingProductionStudioController();

    InMeetingVirtualBackgroundController getInMeetingVirtualBackgroundController();

    InMeetingSmartSummaryController getInMeetingSmartSummaryController();

    InMeetingIndicatorController getInMeetingIndicatorController();

    InMeetingRawArchivingController getMeetingRawArchivingController();

    String getInMeetingDataCenterInfo();

    MobileRTCSDKError hideParticipantProfilePictures(boolean hide);

    boolean isParticipantProfilePicturesHidden();

    MobileRTCSDKError canHideParticipantProfilePictures();

    long activeShareUserID();

    long getParticipantId();

    boolean isHostUser(long userId);

    boolean isMyself(long userID);

    boolean isMeetingHost();

    boolean isMeetingConnected();

    boolean isInWaitingRoom();

    boolean isFailoverMeeting();

    String getCurrentMeetingUrl();

    long getCurrentMeetingNumber();

    String getCurrentMeetingTopic();

    String getCurrentMeetingInviteEmailSubject();

    String getCurrentMeetingInviteEmailContent();

    String getMeetingPassword();

    boolean isWebinarMeeting();

    MobileRTCSDKError removeUser(long userID);

    MobileRTCSDKError raiseMyHand();

    MobileRTCSDKError lowerHand(long userId);

    MobileRTCSDKError lowerAllHands(boolean isWebinarAttendee);

    boolean claimHostWithHostKey(String hostKey);

    MobileRTCSDKError reclaimHost();

    boolean canSetMeetingTopic();

    MobileRTCSDKError setMeetingTopic(String topic);

    MobileRTCSDKError assignCohost(long userId);

    MobileRTCSDKError revokeCohost(long userId);

    MobileRTCSDKError makeHost(long userId);

    boolean canBeCoOwner(long userId);

    boolean canBeCohost(long userId);

    boolean canReclaimHost();

    MobileRTCSDKError setPlayChimeOnOff(boolean chimeOn);

    boolean isPlayChimeOn();

    boolean isMeetingLocked();

    MobileRTCSDKError lockMeeting(boolean lock);

    boolean isParticipantsRenameAllowed();

    MobileRTCSDKError allowParticipantsToRename(boolean allow);

    boolean isFocusModeEnabled();

    boolean isFocusModeOn();

    MobileRTCSDKError allowParticipantsToRequestLocalRecording(boolean allow);

    MobileRTCSDKError allowParticipantsToRequestCloudRecording(boolean allow);

    boolean isParticipantsShareWhiteBoardAllowed();

    boolean isParticipantsUnmuteSelfAllowed();

    boolean isParticipantsStartVideoAllowed();

    MobileRTCSDKError allowParticipantsToShareWhiteBoard(boolean allow);

    MobileRTCSDKError allowParticipantsToUnmuteSelf(boolean allow);

    MobileRTCSDKError autoAllowLocalRecordingRequest(boolean allow);

    MobileRTCSDKError allowParticipantsToStartVideo(boolean allow);

    MobileRTCSDKError turnFocusModeOn(boolean isOn);

    MobileRTCFocusModeShareType getFocusModeShareType();

    MobileRTCSDKError setFocusModeShareType(MobileRTCFocusModeShareType shareType);

    MobileRTCSDKError suspendParticipantsActivities();

    boolean canSuspendParticipantsActivities();

    boolean canEnableParticipantRequestCloudRecording();

    MobileRTCSDKError assignCoHostWithAssetsPrivilege(long userId, List<GrantCoOwnerAssetsInfo> grantCoOwnerAssetsInfoList);

    MobileRTCSDKError makeHostWithAssetsPrivilege(long userId, List<GrantCoOwnerAssetsInfo> grantCoOwnerAssetsInfoList);

    MobileRTCSDKError changeName(String newName, long userId);

    int querySessionNetworkStatus(EnumComponentType type, boolean sending);

    void showZoomChatUI(Activity activity, int i);

    void showZoomParticipantsUI(Activity activity, int i);

    void showZoomQAUI(Activity activity, int i);

    String getLiveTranscriptLegalNoticesPrompt();
}
