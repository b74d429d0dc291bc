package com.belrozo.videobox.conference.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which event handlers take which kinds of conference UI command: a handler is added with the
 * command types it wants, and is handed only those. A holder may be made with its first handler
 * and that handler's types (both null for an empty one).
 */
public class ConfStateHolder {

    private final Map<ZmConfUICmdType, HashSet<EventHandler>> handlers = new HashMap<>();

    public ConfStateHolder(@Nullable EventHandler handler, @Nullable Set<ZmConfUICmdType> cmdTypes) {
        if (handler != null && cmdTypes != null) {
            addCommands(handler, cmdTypes);
        }
    }

    /** True once a handler takes some command, so that a command can be handed on. */
    public synchronized boolean isReady() {
        return !handlers.isEmpty();
    }

    /** A copy of the handlers of the given command type; null when none takes it. */
    @Nullable
    public synchronized HashSet<EventHandler> getHandlers(@NonNull ZmConfUICmdType cmdType) {
        HashSet<EventHandler> set = handlers.get(cmdType);
        return set == null ? null : new HashSet<>(set);
    }

    /** The handler takes the given command types too. */
    public synchronized void addCommands(@NonNull EventHandler handler, @NonNull Set<ZmConfUICmdType> cmdTypes) {
        for (ZmConfUICmdType cmdType : cmdTypes) {
            HashSet<EventHandler> set = handlers.get(cmdType);
            if (set == null) {
                set = new HashSet<>();
                handlers.put(cmdType, set);
            }
            set.add(handler);
        }
    }

    /** The handler no longer takes the given command types; a type that no handler takes is dropped. */
    public synchronized void removeCommands(@NonNull EventHandler handler, @NonNull Set<ZmConfUICmdType> cmdTypes) {
        for (ZmConfUICmdType cmdType : cmdTypes) {
            HashSet<EventHandler> set = handlers.get(cmdType);
            if (set != null && set.remove(handler) && set.isEmpty()) {
                handlers.remove(cmdType);
            }
        }
    }
}
