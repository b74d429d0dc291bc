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
        /** A public channel search answered: its result, how many channels matched, the offset of the next page. */
        default void onSearchResponse(int result, int totalCount, int nextOffset) {
        }

        /** A join request ended: the channel and the error code (0: joined). */
        default void onJoinRoom(String groupId, int errorCode) {
        }

        /** A join was refused by policy (1: an information barrier; 41, 42: the channel's external rules). */
        default void onForbidJoinRoom(String groupId, int reason) {
        }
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
