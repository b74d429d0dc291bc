package unnamed;

import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;

/** The end-to-end encrypted meeting's security code, as the meeting screen tells it to the user. */
public final class ConfE2EHelper {
    private static String lastCode = "";

    private ConfE2EHelper() {
    }

    /** The security code changed since it was last looked at here: a tip tells the new one. */
    public static synchronized boolean isSecurityCodeTipNeeded() {
        String code = ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
        boolean changed = !code.isEmpty() && !code.equals(lastCode);
        lastCode = code;
        return changed;
    }
}
