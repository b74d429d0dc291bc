// Stand-in for the native phone engine's block session (CmmBlockSessionService): a view of the
// blocked numbers that the engine pages in from the phone service's server. Without the server
// nothing is paged in; the stand-in counts the reloads asked for since the last reset.
package us.zoom.zphone.zpbx.server;

public class CmmBlockSessionService {
    private final String sessionId;
    private int refreshCount;

    private CmmBlockService service;
    private boolean sinkRegistered;

    public CmmBlockSessionService(String sessionId) {
        this.sessionId = sessionId;
    }

    /** A session of the block service, which keeps what the session blocks. */
    public CmmBlockSessionService(String sessionId, CmmBlockService service) {
        this(sessionId);
        this.service = service;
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

    public void blockNumbers(java.util.List<String> numbers) {
        if (service != null) service.setBlocked(numbers, true);
        CmmBlockSessionServiceSinkUI.getInstance().onBlockDataChange(numbers);
    }

    public void unblockNumbers(java.util.List<String> numbers) {
        if (service != null) service.setBlocked(numbers, false);
        CmmBlockSessionServiceSinkUI.getInstance().onBlockDataChange(numbers);
    }

    public void clearBlockList() {
        if (service != null) service.clearBlocked();
    }

    public synchronized void registerSink() {
        sinkRegistered = true;
    }

    public synchronized void unregisterSink() {
        sinkRegistered = false;
    }
}
