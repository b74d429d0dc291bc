package us.zoom.zphone.zpsi.ui;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PBXInCallActivity;

/**
 * The in-call screen of a call on a partner phone system (PSI): the phone's in-call screen, with the
 * end-call and panel actions that the partner screens (PSIEnhancedInCallActivity) build on.
 */
public class PSIInCallActivity extends PBXInCallActivity {

    /** Ends the current call (reason: why it ends). */
    public void onClickEndCall(int reason) {
        onClickEndCall(CmmSIPCallManager.getInstance().getCurrentCallId(), reason);
    }
}
