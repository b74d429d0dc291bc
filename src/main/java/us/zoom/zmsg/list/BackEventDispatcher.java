/*
 * Routes a back press to registered listeners in the order they were first added, ignoring
 * duplicate adds, and dispatchBackEvent offers it only to listeners whose state is at least
 * visible, stopping at the first one that consumes it.
 */
package us.zoom.zmsg.list;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Dispatches back events to registered listeners in insertion order until a visible listener
 * handles it.
 */
public final class BackEventDispatcher extends TabLifecycle<BackEventListener> {
    private final Set<BackEventListener> listeners = new LinkedHashSet<>();

    public static final int MAX_LISTENERS = 8;

    @Override
    public void addBackEventListener(BackEventListener listener) {
        listeners.add(listener);
    }

    public final boolean dispatchBackEvent() {
        Iterator<BackEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            BackEventListener listener = it.next();
            // Hidden listeners are skipped rather than removed, so they receive events again once
            // they become visible.
            if (listener.getCurrentState().atLeast(TabLifecycle.State.VISIBLE)) {
                if (listener.onBack()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void clearListeners() {
        listeners.clear();
    }

    @Override
    public void removeBackEventListener(BackEventListener listener) {
        listeners.remove(listener);
    }

}
