package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's public channel search callback sink: the engine is
 * not here, so init() marks the sink ready without a native handle and registers it with the
 * stand-in, whose public channel joins (ZoomPublicRoomSearchData.joinRoom) answer through every
 * ready sink; the listeners that the code adds are kept and can be read back.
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

    private static final java.util.List<ZoomPublicRoomSearchUI> READY_SINKS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void init() {
        ready = true;
        if (!READY_SINKS.contains(this)) {
            READY_SINKS.add(this);
        }
    }

    /** Hands a join's end (0: joined) to the listeners of every ready sink, in the order they were added. */
    public static void dispatchJoinRoom(String groupId, int errorCode) {
        for (ZoomPublicRoomSearchUI sink : READY_SINKS) {
            for (ListenerArrayProvider listener : sink.getListeners()) {
                ((IZoomPublicRoomSearchUIListener) listener).onJoinRoom(groupId, errorCode);
            }
        }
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
