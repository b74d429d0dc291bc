package us.zoom.sdk;

import java.util.List;

public interface InMeetingSignInterpretationController {

    void setEvent(InMeetingSignInterpretationControllerEvent event);

    boolean canStartSignInterpretation();

    MobileRTCSDKError startSignInterpretation();

    MobileRTCSDKError stopSignInterpretation();

    boolean isSignInterpretationEnabled();

    boolean isSignInterpreter();

    List<ISignInterpreter> getSignInterpreterList();

    MobileRTCSDKError removeSignInterpreter(long userId);

    InMeetingSignInterpretationController.SignInterpretationStatus getSignInterpretationStatus();

    MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userId, boolean request);

    ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String languageId);

    MobileRTCSDKError modifySignInterpreterLanguage(long userId, String languageId);

    MobileRTCSDKError joinSignLanguageChannel(String langId);

    MobileRTCSDKError leaveSignLanguageChannel();

    List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList();

    List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList();

    boolean canSignLanguageInterpreterTalk(long userId);

    String getSignInterpreterAssignedLanID();

    MobileRTCSDKError addSignInterpreter(long userId, String languageId);

    enum SignInterpretationStatus {
        SignInterpretationStatus_Initial,
        SignInterpretationStatus_Started,
        SignInterpretationStatus_Stopped
    }
}
