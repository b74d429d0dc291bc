// Stand-in for the native phone engine's line call object (a call on one of the user's own or
// shared lines), which the line manager hands out by line call id. It answers from the engine's
// record of the line call.
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class SipLineCall {
    private final PhoneProtos.CmmSIPLineCallItem item;

    public SipLineCall(PhoneProtos.CmmSIPLineCallItem item) {
        this.item = item;
    }

    public String getLineCallId() {
        return item.getLineCallID();
    }

    public String getPeerNumber() {
        return item.getPeerNumber();
    }

    /** The peer's name as the engine has it (empty when it has none). */
    public String getPeerDisplayName() {
        return item.getPeerName();
    }

    /** The kind of device the user has the call on (see SwitchCallUtils). */
    public long getDeviceType() {
        return item.getDeviceType();
    }

    public String getLineId() {
        return item.getLineID();
    }

    public boolean isBelongToMe() {
        return item.getIsItBelongToMe();
    }

    /** The line call is a conference: calls were merged into it (it hosts them or is one of them). */
    public boolean isConfMode() {
        return item.getIsMergedLineCallHost() || item.getIsMergedLineCallMember();
    }

    /** The line call's conference belongs to its line, so its members can be listed. */
    public boolean isConfEnabled() {
        return item.getIsConfBelongToLine();
    }
}
