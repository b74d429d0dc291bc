package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * A session was starred or unstarred: the starred list adds or refreshes its row, or drops it.
 */
public class StarredSessionEvent {

    @Nullable
    public final String sessionId;
    public final boolean starred;

    public StarredSessionEvent(@Nullable String sessionId, boolean starred) {
        this.sessionId = sessionId;
        this.starred = starred;
    }
}
