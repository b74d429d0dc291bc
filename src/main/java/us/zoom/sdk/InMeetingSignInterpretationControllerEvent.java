package us.zoom.sdk;

public interface InMeetingSignInterpretationControllerEvent {

    void onRequestSignInterpreterToTalk();

    void onSignInterpreterListChanged();

    void onSignInterpreterLanguageChanged();

    void onTalkPrivilegeChanged(boolean talkPrivilege);

    void onSignInterpreterRoleChanged();

    void onSignInterpretationStatusChanged(SignInterpretationStatus signInterpretationStatus);

    interface SignInterpretationStatus {
    }
}
