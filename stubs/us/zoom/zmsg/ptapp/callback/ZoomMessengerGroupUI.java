package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's channel (group) actions callback sink: the engine is
 * not here, so init() marks the sink ready without a native handle and no event ever arrives; the
 * listeners that the code adds are kept and can be read back.
 */
public class ZoomMessengerGroupUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's channel (group) actions events. */
    public interface IZoomMessengerGroupUIListener extends ListenerArrayProvider {
        /** An action on a channel (joined, left, members changed: see GroupAction); errorMsg when it failed. */
        void onGroupAction(us.zoom.zmsg.model.GroupAction action, String errorMsg);
    }

    public ZoomMessengerGroupUI(MessengerInstance messengerInstance) {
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

    public void addListener(IZoomMessengerGroupUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomMessengerGroupUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
