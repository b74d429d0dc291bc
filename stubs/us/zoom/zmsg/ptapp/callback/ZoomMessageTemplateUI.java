package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's message card templates callback sink: the engine is
 * not here, so init() marks the sink ready without a native handle and no event ever arrives; the
 * listeners that the code adds are kept and can be read back.
 */
public class ZoomMessageTemplateUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's message card templates events. */
    public interface IZoomMessageTemplateUIListener extends ListenerArrayProvider {
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomMessageTemplateUIListener implements IZoomMessageTemplateUIListener {
    }

    public ZoomMessageTemplateUI(MessengerInstance messengerInstance) {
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

    public void addListener(IZoomMessageTemplateUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomMessageTemplateUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
