package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when a link in a message of sessionId was tapped. The first subscriber that opens it sets
 * handled, so the others leave it.
 */
public class OpenLinkEvent {
    @Nullable
    public final String url;
    @Nullable
    public final String sessionId;
    public boolean handled;

    public OpenLinkEvent(@Nullable String url, @Nullable String sessionId) {
        this.url = url;
        this.sessionId = sessionId;
    }
}
