// Stand-in for the native phone engine's line object (one of the user's own or shared lines): its
// id, its SIP address and whether it is shared. It keeps the values it is made with.
package us.zoom.zphone.server;

public class CmmSIPLine {
    private final String lineId;
    private final String sipUri;
    private final boolean sharedLine;
    private final boolean registered;

    public CmmSIPLine(String lineId, String sipUri, boolean sharedLine, boolean registered) {
        this.lineId = lineId;
        this.sipUri = sipUri;
        this.sharedLine = sharedLine;
        this.registered = registered;
    }

    /** Whether the line is registered with the phone service (calls on it can be handled). */
    public boolean isRegistered() {
        return registered;
    }

    public String getLineId() {
        return lineId;
    }

    public String getSipUri() {
        return sipUri;
    }

    /** Whether the line is shared with other users (a shared line group's line). */
    public boolean isSharedLine() {
        return sharedLine;
    }
}
