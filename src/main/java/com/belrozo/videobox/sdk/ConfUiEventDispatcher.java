/*
 * Keeps one shared registry of ConfUiEventListener objects and fans four kinds of conference UI
 * event out to them: event payload updates, status changes, enabled-state changes and reset. Each
 * notify method iterates the array from ListenerRegistry.getAll(), skips null slots and calls the
 * matching callback on the caller's thread before returning. addListener first removes the same
 * object if it is already present, so one listener is not registered twice and its callbacks are
 * not doubled. clearListeners drops every registration at once.
 */
package com.belrozo.videobox.sdk;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

public class ConfUiEventDispatcher {

    private static volatile ConfUiEventDispatcher sInstance;

    private ConfUiEventDispatcher() {
    }

    public static ConfUiEventDispatcher getInstance() {

        if (sInstance == null) {
            synchronized (ConfUiEventDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new ConfUiEventDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Field initializers run as part of construction even though this one is declared after
     * getInstance(), so it is set before the instance is published.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    public void addListener(ConfUiEventListener listener) {
        if (listener == null) return;

        ListenerArrayProvider[] listeners = this.listeners.getAll();
        // Identity (==) comparison: an equal but distinct listener object is not removed here.
        for (ListenerArrayProvider l : listeners) {
            if (l == listener) {
                removeListener((ConfUiEventListener)l);
            }
        }

        this.listeners.add(listener);
    }

    public void notifyEventUpdated(boolean wantHandle, String from, String payload) {
        ListenerArrayProvider[] listeners = this.listeners.getAll();
        for (ListenerArrayProvider l : listeners) {
            if (l != null) {
                ((ConfUiEventListener)l).onEventUpdated(wantHandle, from, payload);
            }
        }
    }

    public void notifyReset() {
        ListenerArrayProvider[] listeners = this.listeners.getAll();
        for (ListenerArrayProvider l : listeners) {
            if (l != null) {
                ((ConfUiEventListener)l).onReset();
            }
        }
    }

    public void removeListener(ConfUiEventListener listener) {
        this.listeners.remove(listener);
    }

    public void notifyEnabledChanged(boolean wantHandle) {
        ListenerArrayProvider[] listeners = this.listeners.getAll();
        for (ListenerArrayProvider l : listeners) {
            if (l != null) {
                ((ConfUiEventListener)l).onEnabledChanged(wantHandle);
            }
        }
    }

    public void notifyStatusChanged(boolean wantHandle, String from, String reason) {
        ListenerArrayProvider[] listeners = this.listeners.getAll();
        for (ListenerArrayProvider l : listeners) {
            if (l != null) {
                ((ConfUiEventListener)l).onStatusChanged(wantHandle, from, reason);
            }
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public static interface ConfUiEventListener extends ListenerArrayProvider {
        void onEventUpdated(boolean wantHandle, String from, String payload);
        /**
         * notifyStatusChanged passes its reason argument into this third parameter.
         */
        void onStatusChanged(boolean wantHandle, String from, String payload);
        void onEnabledChanged(boolean wantHandle);
        void onReset();
    }

    /**
     * Empty bodies for all four callbacks, so a subclass overrides only the events it needs.
     */
    public static class EmptyConfUiEventListener implements ConfUiEventListener {
        @Override
        public void onEventUpdated(boolean wantHandle, String from, String payload) {
        }

        @Override
        public void onStatusChanged(boolean wantHandle, String from, String payload) {
        }

        @Override
        public void onEnabledChanged(boolean wantHandle) {
        }

        @Override
        public void onReset() {
        }
    }

}
