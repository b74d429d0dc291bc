package us.zoom.zimmsg.teamchat.chatlist.comm;

/**
 * The sessions whose contacts' presence the chat lists already asked for: each is asked once,
 * until the chat caches are cleared (ChatSessionCleanupManager, when the messenger connects again).
 */
public final class PresenceFilters extends SeenSessionTracker {
    public static final PresenceFilters INSTANCE = new PresenceFilters();

    private PresenceFilters() {
    }
}
