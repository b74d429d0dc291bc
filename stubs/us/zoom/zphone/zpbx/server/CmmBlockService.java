// Stand-in for the native phone engine's block service (CmmBlockService), which the PBX module
// hands out: the spam rating of numbers (0 none, 1 not spam, 2 spam, 3 potential spam) and the
// sessions that page through the blocked numbers. The ratings come from the phone service's
// server; without it no number is rated. Sessions are kept by id.
package us.zoom.zphone.zpbx.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CmmBlockService {
    private final Map<String, CmmBlockSessionService> sessions = new HashMap<>();

    public int getSpamType(String phoneNumber) {
        return 0;
    }

    public synchronized CmmBlockSessionService createBlockSession() {
        CmmBlockSessionService session = new CmmBlockSessionService(UUID.randomUUID().toString());
        sessions.put(session.getSessionId(), session);
        return session;
    }

    public synchronized CmmBlockSessionService getBlockSession(String sessionId) {
        return sessions.get(sessionId);
    }
}
