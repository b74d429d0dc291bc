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
        CmmBlockSessionService session = new CmmBlockSessionService(UUID.randomUUID().toString(), this);
        sessions.put(session.getSessionId(), session);
        return session;
    }

    public synchronized CmmBlockSessionService getBlockSession(String sessionId) {
        return sessions.get(sessionId);
    }

    private final java.util.Set<String> blockedNumbers = new java.util.HashSet<>();

    /** The numbers blocked through this service's sessions. */
    synchronized void setBlocked(java.util.List<String> numbers, boolean blocked) {
        if (blocked) blockedNumbers.addAll(numbers); else blockedNumbers.removeAll(numbers);
    }

    synchronized void clearBlocked() {
        blockedNumbers.clear();
    }

    /** 1 for a number blocked here, else 2 (not blocked). */
    public synchronized int getBlockState(String phoneNumber) {
        return blockedNumbers.contains(phoneNumber) ? 1 : 2;
    }

    /** The block's type, reason and count come with the server's block list; none without it. */
    public int getBlockType(String phoneNumber) {
        return 0;
    }

    public int getBlockReason(String phoneNumber) {
        return 2;
    }

    public int getBlockCount(String phoneNumber) {
        return 0;
    }

    /** The account's block list option; no phone account here: off. */
    public boolean isBlockListEnabled() {
        return false;
    }

    private final java.util.Set<String> subscribedNumbers = new java.util.LinkedHashSet<>();

    /** The numbers whose block changes the list in sight asked to be told of. */
    public synchronized void subscribeNumbers(java.util.List<String> numbers) {
        subscribedNumbers.addAll(numbers);
    }

    public synchronized void clearSubscriptions() {
        subscribedNumbers.clear();
    }
}
