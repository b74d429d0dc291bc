/*
 * Handles the end-call button on the Mitel in-call screen, choosing a different action by call
 * kind. An incoming call of type 0 opens an end-call context menu instead of hanging up. An
 * emergency call is hung up and its result is reported through PBXThirdPartyResHelper. Any other
 * call is simply hung up.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpbx.PBXThirdPartyResHelper;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;

public class MitelInCallActivity extends PSIEnhancedInCallActivity {
    private static final String TAG = "MitelInCallActivity";

    @Override
    public boolean onClickEndCall(String callId, int i) {
        // Empty or null ids, and ids with no matching call item, return false without touching any
        // call.
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        SipCall callItem = callManager.getCallItem(callId);
        if (callItem != null) {
            if (callItem.isIncomingCall() && callItem.getCallType() == 0) {
                MitelEndCallContextMenuDialog.Companion.show(this, getSupportFragmentManager(), callId);
                // Returns false because the call is still up; any action happens later from the
                // dialog.
                return false;
            } else if (callItem.isEmergency()) {
                boolean isSuccess = callManager.hangupCall(callId, i);
                String errString = "";
                if (ZmBaseApplication.getAppContext() != null) {
                    errString = ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_endCall_failed_410246);
                }
                // The localized failure text is sent only when the hangup failed, and an empty
                // string is sent on success.
                PBXThirdPartyResHelper.INSTANCE.reportCallActionSimple(callId, 4, isSuccess, !isSuccess ? errString : "");
                return isSuccess;
            } else {
                return callManager.hangupCall(callId, i);
            }
        }
        return false;
    }
}
