package us.zoom.sdk;

import java.util.List;

public interface IMeetingInterpretationControllerEvent {

    void onInterpretationStart();

    void onInterpretationStop();

    void onInterpreterRoleChanged(int userID, boolean isInterpreter);

    void onInterpreterListChanged();

    void onAvailableLanguageListUpdated(List<IInterpretationLanguage> lans);

    void onInterpreterLanguagesUpdated(List<IInterpretationLanguage> lans);

    void onInterpreterLanguageChanged(int oldLanguage, int newLanguage);

    void onInterpreterActiveLanguageChanged(int instanceID, int oldLanguage);
}
