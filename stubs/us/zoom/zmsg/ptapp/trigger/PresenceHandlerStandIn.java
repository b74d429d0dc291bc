package us.zoom.zmsg.ptapp.trigger;

/**
 * Stand-in for the native messaging engine's presence handler (no native object: handle 0). It
 * keeps the presence the user sets (3 available, 1 away, 5 busy, 6 out of office), starting as
 * available once signed in; with no server, a set always goes through.
 */
public class PresenceHandlerStandIn extends ZoomPresenceHandler {
    private int presence = 3;

    public PresenceHandlerStandIn(ZoomMessenger messenger) {
        super(0L, messenger);
    }

    @Override
    public synchronized int getMyPresence() {
        return presence;
    }

    @Override
    public synchronized boolean setPresence(int presence) {
        this.presence = presence;
        return true;
    }

    /** The status the others see: the presence the user set. */
    @Override
    public synchronized int getMyPresenceStatus() {
        return presence;
    }
}
