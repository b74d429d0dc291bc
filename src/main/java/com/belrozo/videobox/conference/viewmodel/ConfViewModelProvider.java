package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.conference.model.handler.EventHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the meeting screen's view model of an activity (or any view model store owner), and the
 * feature models it keeps; and keeps the event handlers that parts of the meeting screen register
 * by name, which {@link com.belrozo.videobox.conference.state.ConfEventBus} hands each UI command.
 */
public class ConfViewModelProvider {

    private static final ConfViewModelProvider INSTANCE = new ConfViewModelProvider();

    private final Map<String, EventHandler> eventHandlers = new LinkedHashMap<>();

    private ConfViewModelProvider() {
    }

    @NonNull
    public static ConfViewModelProvider getInstance() {
        return INSTANCE;
    }

    /** The owner's meeting view model, made on first use; null when the owner keeps no view models. */
    @Nullable
    public ZmBaseConfViewModel getConfViewModel(@Nullable Object owner) {
        if (!(owner instanceof ViewModelStoreOwner)) {
            return null;
        }
        return new ViewModelProvider((ViewModelStoreOwner) owner).get(ZmBaseConfViewModel.class);
    }

    /** The feature model the owner's meeting view model keeps under the given class name, or null. */
    @Nullable
    public Object getViewModel(@Nullable Object owner, @NonNull String name) {
        ZmBaseConfViewModel viewModel = getConfViewModel(owner);
        return viewModel == null ? null : viewModel.getModel(name);
    }

    /** Registers a handler under the given name, in place of any handler registered under it before. */
    public synchronized void addEventHandler(@NonNull String name, @NonNull EventHandler handler) {
        eventHandlers.put(name, handler);
    }

    public synchronized void removeEventHandler(@NonNull String name) {
        eventHandlers.remove(name);
    }

    /** The registered handlers, in the order they were registered. */
    @NonNull
    public synchronized List<EventHandler> getEventHandlers() {
        return new ArrayList<>(eventHandlers.values());
    }
}
