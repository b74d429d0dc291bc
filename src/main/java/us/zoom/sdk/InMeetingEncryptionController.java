package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingEncryptionController {

    void addListener(InMeetingEncryptionControllerListener t);

    String getE2EEMeetingSecurityCode();

    int getE2EEMeetingSecurityCodePassedSeconds();

    EncryptionType getEncryptionType();

    int getUnencryptedExceptionCount();

    String getUnencryptedExceptionInfo();

    boolean isUnencryptedExceptionDataValid();

    void removeListener(InMeetingEncryptionControllerListener t);

    interface InMeetingEncryptionControllerListener extends IListener {
        void onE2EEMeetingSecurityCodeChanged();
    }
}
