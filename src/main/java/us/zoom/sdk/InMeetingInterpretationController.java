package us.zoom.sdk;

import java.util.List;

public interface InMeetingInterpretationController {

    boolean addInterpreter(long userId, int languageId1, int languageId2);

    List<IInterpretationLanguage> getAllLanguageList();

    List<IInterpretationLanguage> getAvailableLanguageList();

    IInterpretationLanguage getInterpretationLanguageByID(int languageId);

    int getInterpreterActiveLan();

    List<IInterpretationLanguage> getInterpreterAvailableLanguages();

    List<Integer> getInterpreterLans();

    List<IInterpreter> getInterpreterList();

    int getInterpreterListenLan();

    int getJoinedLanguageID();

    boolean isInterpretationEnabled();

    boolean isInterpretationStarted();

    boolean isInterpreter();

    boolean isMajorAudioTurnOff();

    MobileRTCSDKError joinLanguageChannel(int languageIndex);

    boolean modifyInterpreter(long userId, int languageId1, int languageId2);

    boolean removeInterpreter(long userId);

    void setEvent(IMeetingInterpretationControllerEvent event);

    MobileRTCSDKError setInterpreterActiveLan(int languageIndex);

    MobileRTCSDKError setInterpreterListenLan(int languageIndex);

    MobileRTCSDKError startInterpretation();

    MobileRTCSDKError stopInterpretation();

    MobileRTCSDKError turnOffMajorAudio();

    MobileRTCSDKError turnOnMajorAudio();
}
