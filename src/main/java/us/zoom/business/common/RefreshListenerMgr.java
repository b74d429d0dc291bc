package us.zoom.business.common;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.interfaces.IRefreshListener;

/**
 * The process-wide list of screens that want to read their state again when asked to refresh.
 */
public final class RefreshListenerMgr {

    private static final RefreshListenerMgr INSTANCE = new RefreshListenerMgr();

    private final List<IRefreshListener> listeners = new CopyOnWriteArrayList<>();

    private RefreshListenerMgr() {
    }

    @NonNull
    public static RefreshListenerMgr getInstance() {
        return INSTANCE;
    }

    /** Adds the listener once; adding it again changes nothing. */
    public void addListener(@NonNull IRefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull IRefreshListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener, in the order they were added, to refresh. */
    public void notifyRefresh() {
        for (IRefreshListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
