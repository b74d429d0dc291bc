package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.IListener;

public interface InMeetingLiveTranscriptionController {

    void addListener(InMeetingLiveTranscriptionListener l);

    boolean canAssignOthersToSendCC();

    boolean canBeAssignedToSendCC(long userId);

    boolean canDisableCaptions();

    boolean canStartLiveTranscription();

    MobileRTCSDKError enableCaptions(boolean isOn);

    MobileRTCSDKError enableMeetingManualCaption(boolean enable);

    MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean enable);

    MobileRTCSDKError enableRequestLiveTranscription(boolean isOn);

    List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages();

    List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages();

    String getClosedCaptionUrlFor3rdParty();

    MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus();

    InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage();

    InMeetingLiveTranscriptionLanguage getTranslationLanguage();

    boolean isCaptionsEnabled();

    boolean isLiveTranscriptionFeatureEnabled();

    boolean isMeetingManualCaptionEnabled();

    boolean isMeetingSupportCC();

    boolean isMultiLanguageTranscriptionEnabled();

    boolean isReceiveSpokenLanguageContentEnabled();

    boolean isRequestToStartLiveTranscriptionEnabled();

    boolean isSupportRequestCaptions();

    boolean isSupportTranslationWhenRequestToStartCaptions();

    boolean isTextLiveTranslationEnabled();

    void removeListener(InMeetingLiveTranscriptionListener l);

    MobileRTCSDKError requestToStartCaptions(boolean enableTranslation);

    MobileRTCSDKError requestToStartLiveTranscription(boolean enable);

    MobileRTCSDKError setMeetingSpokenLanguage(int spokenId);

    MobileRTCSDKError setTranslationLanguage(int spokenId);

    MobileRTCSDKError startLiveTranscription();

    MobileRTCSDKError stopLiveTranscription();

    MobileRTCSDKError assignCCPrivilege(long userId);

    MobileRTCSDKError withdrawCCPrivilege(long userId);

    MobileRTCSDKError setMeetingSpokenLanguage(int spokenId, boolean isAutoSubtitle);

    enum InMeetingLiveTranscriptionLanguage {
    }

    interface InMeetingLiveTranscriptionListener extends IListener {
        void onStartCaptionsRequestApproved();

        void onLiveTranscriptionStatus(MobileRTCLiveTranscriptionStatus currentStatus);

        void onCaptionStatusChanged(boolean open);

        void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo message);

        void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo message);

        void onRequestLiveTranscriptionStatusChange(boolean result);

        void onManualCaptionStatusChanged(boolean enabled);

        void onRequestForLiveTranscriptReceived(long timeStamp, boolean isSubOn);
    }

    enum MobileRTCLiveTranscriptionStatus {
        MobileRTC_LiveTranscription_Status_Stop,
        MobileRTC_LiveTranscription_Status_Start,
        MobileRTC_LiveTranscription_Status_User_Sub,
        MobileRTC_LiveTranscription_Status_Connecting
    }
}
