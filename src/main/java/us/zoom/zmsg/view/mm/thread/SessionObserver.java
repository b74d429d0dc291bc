package us.zoom.zmsg.view.mm.thread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of one chat session's state and tells them when it changed.
 */
public class SessionObserver implements ThreadsSinkUI {

    /** Told when the session's state changed; its type says which screen part listens. */
    public interface Listener {

        void onChanged();

        int getType();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public void notifyChanged() {
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }
}
