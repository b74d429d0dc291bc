package us.zoom.sdk;

import java.util.List;

/**
 * One user of the running meeting.
 */
public interface InMeetingUserInfo {

    VideoStatus getVideoStatus();

    interface VideoStatus {
        /** Whether the user's camera is sending video. */
        boolean isSending();

        int getVideoQuality();
    }

    enum InMeetingUserRole {
        USERROLE_COHOST,
        USERROLE_HOST,
        USERROLE_NONE,
        USERROLE_PANELIST
    }

    interface AudioStatus {
        long getAudioType();

        boolean isMuted();

        boolean isTalking();
    }

    interface WebinarAttendeeStatus {
        boolean isAllowTalk();
    }

    boolean isVirtualNameTagEnabled();

    InMeetingUserInfo.InMeetingUserRole getInMeetingUserRole();

    long getUserId();

    String getUserName();

    boolean isCompanionModeUser();

    InMeetingUserInfo.AudioStatus getAudioStatus();

    String getAvatarPath();

    String getBotAppName();

    String getCustomerKey();

    MobileRTCEmojiFeedbackType getEmojiFeedbackType();

    List<GrantCoOwnerAssetsInfo> getGrantCoOwnerAssetsInfo();

    String getInterpreterActiveLanguage();

    String getPersistentId();

    long getProductionStudioParent();

    List<ZoomSDKVirtualNameTag> getVirtualNameTagList();

    InMeetingUserInfo.WebinarAttendeeStatus getWebinarAttendeeStatus();

    boolean hasCamera();

    boolean hasRawLiveStreamPrivilege();

    boolean isBotUser();

    boolean isClosedCaptionSender();

    boolean isH323User();

    boolean isHost();

    boolean isInWaitingRoom();

    boolean isInWebinarBackstage();

    boolean isInterpreter();

    boolean isMySelf();

    boolean isProductionStudioUser();

    boolean isPureCallInUser();

    boolean isRaisedHand();

    boolean isRawLiveStreaming();

    boolean isSignLanguageInterpreter();
}
