package us.zoom.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * A list of listeners, each held once, in the order they were added. getAll() gives a copy, so a listener may add
 * or remove listeners while the list is being notified.
 */
public class ListenerRegistry {

    private final List<ListenerArrayProvider> listeners = new ArrayList<>();

    /** Adds listener unless it is null or already held. */
    public synchronized void add(@Nullable ListenerArrayProvider listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(@Nullable ListenerArrayProvider listener) {
        listeners.remove(listener);
    }

    public void addListener(@Nullable ListenerArrayProvider listener) {
        add(listener);
    }

    public void removeListener(@Nullable ListenerArrayProvider listener) {
        remove(listener);
    }

    public synchronized void clear() {
        listeners.clear();
    }

    public synchronized int size() {
        return listeners.size();
    }

    /** A copy of the listeners held now. */
    @NonNull
    public synchronized ListenerArrayProvider[] getAll() {
        return listeners.toArray(new ListenerArrayProvider[0]);
    }

    @NonNull
    public ListenerArrayProvider[] getListeners() {
        return getAll();
    }
}
