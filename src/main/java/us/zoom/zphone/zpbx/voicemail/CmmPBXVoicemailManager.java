package us.zoom.zphone.zpbx.voicemail;

import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The phone tab's voicemail manager: the account's voicemail filter options.
 */
public class CmmPBXVoicemailManager {
    private static final CmmPBXVoicemailManager instance = new CmmPBXVoicemailManager();

    private CmmPBXVoicemailManager() {
    }

    public static CmmPBXVoicemailManager getInstance() {
        return instance;
    }

    /** Whether the account filters voicemails (the repository then answers from its voicemail filter). */
    public boolean isVoicemailFilterEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailFilterEnabled();
    }
}
