package unnamed;

import androidx.annotation.NonNull;

/**
 * Holds events back and hands them on in one go when a flush posted for later comes
 * (DispatchRunnable2 kind 27).
 */
public interface EventFlusher {

    /** Hands on the events held back since the last flush. */
    void flushEvents();

    /** The posted flush. */
    static void flush(@NonNull EventFlusher flusher) {
        flusher.flushEvents();
    }
}
