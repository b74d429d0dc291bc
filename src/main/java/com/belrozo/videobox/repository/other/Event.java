package com.belrozo.videobox.repository.other;

import androidx.annotation.Nullable;

/**
 * A one-time event posted through a LiveData: its content is handed out once, so an observer that
 * attaches again (after a configuration change, say) does not act on it a second time.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time it is asked for, null after that. */
    @Nullable
    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}
