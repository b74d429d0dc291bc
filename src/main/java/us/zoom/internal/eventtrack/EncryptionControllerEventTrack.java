/*
 * Wraps the in-meeting encryption controller: InMeetingEncryptionControllerImpl answers each
 * query, and the call is then recorded through ListUtils.trackApiCall under the label
 * InMeetingEncryptionController. None of these methods returns MobileRTCSDKError, so no result is
 * reported, only the method name. Adding and removing listeners delegate with no record.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingEncryptionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.EncryptionType;
import us.zoom.sdk.InMeetingEncryptionController;

public class EncryptionControllerEventTrack extends InMeetingEncryptionControllerImpl {
    private final static String CONTROLLER_NAME = "InMeetingEncryptionController";

    @Override
    public void addListener(InMeetingEncryptionController.InMeetingEncryptionControllerListener listener) {
        // Forwarded without a record, as is removeListener below.
        super.addListener(listener);
    }

    @Override
    public String getE2EEMeetingSecurityCode() {
        // The security code is returned to the caller but never passed to the tracker; only the
        // method name is recorded.
        String e2EEMeetingSecurityCode = super.getE2EEMeetingSecurityCode();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getE2EEMeetingSecurityCode");
        return e2EEMeetingSecurityCode;
    }

    @Override
    public int getE2EEMeetingSecurityCodePassedSeconds() {
        // The seconds value is read before recording and returned unchanged; tracking does not
        // alter it.
        int e2EEMeetingSecurityCodePassedSeconds = super.getE2EEMeetingSecurityCodePassedSeconds();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getE2EEMeetingSecurityCodePassedSeconds");
        return e2EEMeetingSecurityCodePassedSeconds;
    }

    @Override
    public EncryptionType getEncryptionType() {
        EncryptionType encryptionType = super.getEncryptionType();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getEncryptionType");
        return encryptionType;
    }

    @Override
    public int getUnencryptedExceptionCount() {
        int unencryptedExceptionCount = super.getUnencryptedExceptionCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getUnencryptedExceptionCount");
        return unencryptedExceptionCount;
    }

    @Override
    public String getUnencryptedExceptionInfo() {
        String unencryptedExceptionInfo = super.getUnencryptedExceptionInfo();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"getUnencryptedExceptionInfo");
        return unencryptedExceptionInfo;
    }

    @Override
    public boolean isUnencryptedExceptionDataValid() {
        // The validity flag is read first, so the record is written only once the query has
        // returned.
        boolean unencryptedExceptionDataValid = super.isUnencryptedExceptionDataValid();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(),CONTROLLER_NAME,"isUnencryptedExceptionDataValid");
        return unencryptedExceptionDataValid;
    }

    @Override
    public void removeListener(InMeetingEncryptionController.InMeetingEncryptionControllerListener listener) {
        super.removeListener(listener);
    }
}
