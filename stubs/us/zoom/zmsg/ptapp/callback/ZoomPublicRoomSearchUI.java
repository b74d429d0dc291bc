package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's public channel search callback sink: the engine is
 * not here, so init() marks the sink ready without a native handle and no event ever arrives; the
 * listeners that the code adds are kept and can be read back.
 */
public class ZoomPublicRoomSearchUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's public channel search events. */
    public interface IZoomPublicRoomSearchUIListener extends ListenerArrayProvider {
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomPublicRoomSearchUIListener implements IZoomPublicRoomSearchUIListener {
    }

    public ZoomPublicRoomSearchUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean initialized() {
        return ready;
    }

    public void addListener(IZoomPublicRoomSearchUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomPublicRoomSearchUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
