package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when a link to a chat session was tapped in a message: target is the link.
 */
public class SessionLinkEvent {
    @Nullable
    private final String target;

    public SessionLinkEvent(@Nullable String target) {
        this.target = target;
    }

    @Nullable
    public String getTarget() {
        return target;
    }
}
