/*
 * Stand-in for the native client engine's meeting encryption helper (JNI; the engine and the
 * meeting servers can't be had). The engine encrypts a meeting's media on its way through the
 * meeting's servers; the conference that ZoomMeetingSDKMeetingHelper runs on this device sends no
 * media anywhere, so it reports no encryption (type 0), no end-to-end security code, and no
 * connections, hence no unencrypted ones (the count is valid and 0 while in the meeting).
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKEncryptionHelper {

    private static final ZoomMeetingSDKEncryptionHelper instance = new ZoomMeetingSDKEncryptionHelper();

    public static ZoomMeetingSDKEncryptionHelper getInstance() {
        return instance;
    }

    /** 0 none, 1 enhanced, 2 end-to-end. */
    public int getEncryptionType() {
        return 0;
    }

    /** The end-to-end meeting's security code; empty without end-to-end encryption. */
    public String getE2EEMeetingSecurityCode() {
        return "";
    }

    public int getE2EEMeetingSecurityCodePassedSeconds() {
        return 0;
    }

    public boolean isUnencryptedExceptionDataValid() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    public int getUnencryptedExceptionCount() {
        return 0;
    }
}
