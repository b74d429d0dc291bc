package us.zoom.zphone.zpsi.ui;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PBXInCallActivity;

/**
 * The in-call screen of a call on a partner phone system (PSI): the phone's in-call screen, with the
 * end-call and panel actions that the partner screens (PSIEnhancedInCallActivity) build on.
 */
public class PSIInCallActivity extends PBXInCallActivity {

    /** The panel action that mutes or unmutes the call's microphone. */
    private static final int ACTION_MUTE = 0;

    /** Ends the current call (reason: why it ends). */
    public void onClickEndCall(int reason) {
        onClickEndCall(CmmSIPCallManager.getInstance().getCurrentCallId(), reason);
    }

    /** A panel action was tapped (index: the action): mute turns the microphone off, or on again. */
    public void onPanelItemClick(int index) {
        if (index == ACTION_MUTE) {
            CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
            callManager.muteCall(!callManager.isCallMuted(), true);
        }
    }
}
