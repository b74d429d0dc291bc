// Stand-in for the native phone engine's block session (CmmBlockSessionService): a view of the
// blocked numbers that the engine pages in from the phone service's server. Without the server
// nothing is paged in; the stand-in counts the reloads asked for since the last reset.
package us.zoom.zphone.zpbx.server;

public class CmmBlockSessionService {
    private final String sessionId;
    private int refreshCount;

    public CmmBlockSessionService(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Starts the session over from its first page. */
    public synchronized void reset() {
        refreshCount = 0;
    }

    /** Asks for the session's pages again. */
    public synchronized void refresh() {
        refreshCount++;
    }
}
