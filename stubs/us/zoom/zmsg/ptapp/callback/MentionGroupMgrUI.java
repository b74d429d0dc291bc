package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's mention groups callback sink: the engine is not here,
 * so init() marks the sink ready without a native handle and no event ever arrives; the listeners
 * that the code adds are kept and can be read back.
 */
public class MentionGroupMgrUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's mention groups events. */
    public interface MentionGroupUICallback extends ListenerArrayProvider {
        /** A mention group changed (info: the engine's detail of the change, such as an error code). */
        default void onMentionGroupAction(us.zoom.zmsg.model.MentionGroupAction action, String info) {
        }
    }

    public MentionGroupMgrUI(MessengerInstance messengerInstance) {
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

    public void addListener(MentionGroupUICallback listener) {
        listeners.add(listener);
    }

    public void removeListener(MentionGroupUICallback listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
