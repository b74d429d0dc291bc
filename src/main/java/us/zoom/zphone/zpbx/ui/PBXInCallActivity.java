package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The phone's in-call screen. Its dialogs tell it what became of the call: the switch-to-carrier
 * dialog (CallToCarrierFragment) and the room handoff panel (PBXHandoffRoomInfoFragment). No page
 * opens it yet; it holds what those dialogs call.
 */
public class PBXInCallActivity extends ZMActivity {

    /**
     * The room handoff panel closed. A call handed off to the room is no longer held by the phone,
     * so the screen closes with it; while a call goes on the screen stays.
     */
    public void onZRInfoPanelDismiss() {
        if (!CmmSIPCallManager.getInstance().isInCall()) {
            finish();
        }
    }

    /** The call's switch to the carrier number was sent: the call goes on over the carrier, so the screen closes. */
    public void switchToCarrierSendSuccess() {
        finish();
    }
}
