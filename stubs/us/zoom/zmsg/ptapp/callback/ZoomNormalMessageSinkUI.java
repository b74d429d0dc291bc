package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's messages loaded on request callback sink: the engine
 * is not here, so init() marks the sink ready without a native handle and no event ever arrives;
 * the listeners that the code adds are kept and can be read back.
 */
public class ZoomNormalMessageSinkUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's messages loaded on request events. */
    public interface IZoomNormalMessageSinkUIListener extends ListenerArrayProvider {
        /** The original message asked for (requestId) was fetched into sessionId (result 0: done). */
        default void Indicate_OnFetchOriginalMessage(int result, long requestId, String sessionId, String messageId) {
        }
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomNormalMessageSinkUIListener implements IZoomNormalMessageSinkUIListener {
    }

    public ZoomNormalMessageSinkUI(MessengerInstance messengerInstance) {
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

    public void addListener(IZoomNormalMessageSinkUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomNormalMessageSinkUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
