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

    interface InMeetingLiveTranscriptionLanguage {
        int getLTTLanguageID();
    }

    /** A request from another user to start captions; approved or denied once. */
    interface ICCRequestHandler {
        long getSenderUserId();

        boolean isRequestTranslationOn();

        MobileRTCSDKError deny();
    }

    /** A request without translation: the approval names the spoken language. */
    interface ICCRequestTranslationOffHandler extends ICCRequestHandler {
        MobileRTCSDKError approveStartCaptionsRequest(int languageId);
    }

    interface ICCRequestTranslationOnHandler extends ICCRequestHandler {
        MobileRTCSDKError approveStartCaptionsRequest();
    }

    enum MobileRTCLiveTranscriptionOperationType {
        MobileRTC_LiveTranscription_OperationType_None,
        MobileRTC_LiveTranscription_OperationType_Add,
        MobileRTC_LiveTranscription_OperationType_Update,
        MobileRTC_LiveTranscription_OperationType_Delete
    }

    interface InMeetingLiveTranscriptionListener extends IListener {
        void onStartCaptionsRequestApproved();

        void onStartCaptionsRequestReceived(ICCRequestHandler handler);

        void onLiveTranscriptionMsgError(InMeetingLiveTranscriptionLanguage spokenLanguage, InMeetingLiveTranscriptionLanguage transcriptLanguage);

        void onSpokenLanguageChanged(InMeetingLiveTranscriptionLanguage spokenLanguage);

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
