package us.zoom.sdk;

public interface InMeetingEncryptionController {

    void addListener(InMeetingEncryptionControllerListener t);

    String getE2EEMeetingSecurityCode();

    int getE2EEMeetingSecurityCodePassedSeconds();

    EncryptionType getEncryptionType();

    int getUnencryptedExceptionCount();

    String getUnencryptedExceptionInfo();

    boolean isUnencryptedExceptionDataValid();

    void removeListener(InMeetingEncryptionControllerListener t);

    interface InMeetingEncryptionControllerListener {
        void onE2EEMeetingSecurityCodeChanged();
    }
}
