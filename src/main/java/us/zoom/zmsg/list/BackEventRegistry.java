package us.zoom.zmsg.list;

/**
 * Registers and unregisters listeners for back events.
 */
public interface BackEventRegistry<Listener extends OnBackHandler> {
    /**
     * Implementations decide how duplicate registrations are handled.
     */
    void addBackEventListener(Listener listener);

    void removeBackEventListener(Listener listener);
}
