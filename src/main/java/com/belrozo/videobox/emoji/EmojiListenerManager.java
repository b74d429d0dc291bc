package com.belrozo.videobox.emoji;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.interfaces.emoji.EmojiListener;

/**
 * The listeners of the emoji set's changes (see EmojiListener); views that show emoji register
 * while attached to a window. Each listener is kept once.
 */
public final class EmojiListenerManager {
    private static final List<EmojiListener> listeners = new CopyOnWriteArrayList<>();

    private EmojiListenerManager() {
    }

    public static void addListener(EmojiListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(EmojiListener listener) {
        listeners.remove(listener);
    }
}
