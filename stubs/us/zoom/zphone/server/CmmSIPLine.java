// Stand-in for the native phone engine's line object (one of the user's own or shared lines): its
// id, its SIP address and whether it is shared. It keeps the values it is made with.
package us.zoom.zphone.server;

public class CmmSIPLine {
    private final String lineId;
    private final String sipUri;
    private final boolean sharedLine;

    public CmmSIPLine(String lineId, String sipUri, boolean sharedLine) {
        this.lineId = lineId;
        this.sipUri = sipUri;
        this.sharedLine = sharedLine;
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
