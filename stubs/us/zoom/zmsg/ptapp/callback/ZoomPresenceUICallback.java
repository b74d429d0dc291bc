package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Stand-in for the native messaging engine's presence callback sink (one per process): the engine
 * is not here, so no presence or out-of-office event ever arrives; the listeners that the code adds
 * are kept and can be read back.
 */
public class ZoomPresenceUICallback {
    private static ZoomPresenceUICallback instance;

    private final ListenerRegistry listeners = new ListenerRegistry();

    /** Receives the engine's presence events. */
    public interface IZoomPresenceUIListener extends ListenerArrayProvider {
        /** The user's out-of-office period from the calendar changed. */
        void on_OOOTimeChanged(PTAppProtos.OOOCalendarStatus status);
    }

    public static synchronized ZoomPresenceUICallback getInstance() {
        if (instance == null) {
            instance = new ZoomPresenceUICallback();
        }
        return instance;
    }

    public void addListener(IZoomPresenceUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomPresenceUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    private boolean initialized;

    /** Registers the sink with the engine; there is none here, so it is only marked as registered. */
    public void initialize() {
        initialized = true;
    }

    public void unInitialize() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The sink's native object; none here. */
    public long getNativeHandle() {
        return 0;
    }
}
