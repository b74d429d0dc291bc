package us.zoom.zmsg.ptapp.trigger;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Stand-in for the native messaging engine's presence handler (no native object: handle 0). It
 * keeps the presence the user sets (3 available, 1 away, 5 busy, 6 out of office) on the user's own
 * contact, where the screens read it (a signed-in user starts as available); with no server, a set
 * always goes through.
 */
public class PresenceHandlerStandIn extends ZoomPresenceHandler {
    private final ZoomBuddy myself;

    public PresenceHandlerStandIn(ZoomMessenger messenger) {
        super(0L, messenger);
        myself = messenger.getMyself();
    }

    @Override
    public synchronized int getMyPresence() {
        return myself.getPresence();
    }

    @Override
    public synchronized boolean setPresence(int presence) {
        myself.setPresence(presence);
        return true;
    }

    /** The status the others see: the presence the user set. */
    @Override
    public synchronized int getMyPresenceStatus() {
        return myself.getPresence();
    }
}
