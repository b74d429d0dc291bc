package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's shared spaces callback sink: the engine is not here,
 * so init() marks the sink ready without a native handle and no event ever arrives; the listeners
 * that the code adds are kept and can be read back.
 */
public class SharedSpaceHelperUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's shared spaces events. */
    public interface SharedSpacesUICallback extends ListenerArrayProvider {
        /** A shared space's data (its channels and members) changed; byCreate: the space was just made. */
        default void NotifySharedSpaceDataUpdated(com.belrozo.videobox.ptapp.IMProtos.SharedSpaceDataUpatedInfo info, boolean byCreate) {
        }

        /** A shared space's properties (its name) changed (result 0: done). */
        default void NotifySharedSpacePropertyUpdate(int result, com.belrozo.videobox.ptapp.IMProtos.SharedSpacesResultInfo info) {
        }
    }

    public SharedSpaceHelperUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean isInitialized() {
        return ready;
    }

    public void addListener(SharedSpacesUICallback listener) {
        listeners.add(listener);
    }

    public void removeListener(SharedSpacesUICallback listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
