package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's thread data callback sink: the engine is not here, so
 * init() marks the sink ready without a native handle and no event ever arrives; the listeners
 * that the code adds are kept and can be read back.
 */
public class ThreadDataUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's thread data events. */
    public interface IThreadDataUIListener extends ListenerArrayProvider {

        /** A page of a session's threads that was asked for with request ids came. */
        void OnGetThreadData(IMProtos.ThreadDataResult data);
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleThreadDataUIListener implements IThreadDataUIListener {

        @Override
        public void OnGetThreadData(IMProtos.ThreadDataResult data) {
        }
    }

    public ThreadDataUI(MessengerInstance messengerInstance) {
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

    public void addListener(IThreadDataUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IThreadDataUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
