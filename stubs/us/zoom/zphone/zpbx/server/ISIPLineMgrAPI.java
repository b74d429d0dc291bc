// Stand-in for the native phone engine's line manager API (ISIPLineMgrAPI): asks about the line
// calls on the user's lines. It answers from the line calls the line manager stand-in keeps.
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;

public class ISIPLineMgrAPI {

    /** Whether the engine still holds this line call. */
    public boolean isLineCallValid(@Nullable String lineCallId) {
        return CmmSIPLineMgr.getInstance().hasLineCall(lineCallId);
    }

    /** Whether this line call is connected to a local call that the call manager holds. */
    public boolean isLineCallEstablished(@Nullable String lineCallId) {
        if (!isLineCallValid(lineCallId)) {
            return false;
        }
        String localCallId = CmmSIPLineMgr.getInstance().resolveCallId(lineCallId);
        return !lineCallId.equals(localCallId)
                && CmmSIPCallManager.getInstance().getCallItem(localCallId) != null;
    }
}
