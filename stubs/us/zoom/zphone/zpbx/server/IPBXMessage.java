// Stand-in for the native phone engine's handle on one SMS message (IPBXMessage): the engine reads
// the message's detail from its store; here the handle holds the message the session keeps.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class IPBXMessage {
    private final PhoneProtos.PBXMessage detail;

    public IPBXMessage(PhoneProtos.PBXMessage detail) {
        this.detail = detail;
    }

    /** The message as the engine holds it now. */
    public PhoneProtos.PBXMessage getDetail() {
        return detail;
    }
}
