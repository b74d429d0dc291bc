package us.zoom.sdk;

import java.util.List;

public interface InMeetingSignInterpretationControllerEvent {

    void onRequestSignInterpreterToTalk();

    void onSignInterpreterListChanged();

    void onSignInterpreterLanguageChanged();

    void onTalkPrivilegeChanged(boolean talkPrivilege);

    void onSignInterpreterRoleChanged();

    void onSignInterpretationStatusChanged(InMeetingSignInterpretationController.SignInterpretationStatus signInterpretationStatus);

    void onAvailableSignLanguageListUpdated(List<ISignInterpretationLanguageInfo> signLanguageInfoList);
}
