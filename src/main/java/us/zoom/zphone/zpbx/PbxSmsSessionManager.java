package us.zoom.zphone.zpbx;

import androidx.annotation.Nullable;

/**
 * What becomes of an SMS conversation when its page closes. A conversation started on this device
 * stays local until its first message is sent; one left with no message in it is dropped, so the
 * SMS list keeps no empty conversation.
 */
public class PbxSmsSessionManager {
    private static final PbxSmsSessionManager INSTANCE = new PbxSmsSessionManager();

    public static PbxSmsSessionManager getInstance() {
        return INSTANCE;
    }

    /** The page that showed the session has gone (sessionId may be null: no session was opened). */
    public void onSessionClosed(@Nullable String sessionId) {
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        if (manager.isLocalSession(sessionId) && manager.getMessageCount(sessionId) == 0) {
            manager.removeSession(sessionId);
        }
    }
}
