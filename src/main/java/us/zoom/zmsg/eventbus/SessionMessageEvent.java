package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when something about one message of a session changed the way it is shown (for example
 * its translation was shown or hidden), so that the lists holding it redraw it.
 */
public class SessionMessageEvent {
    @Nullable
    private final String sessionId;
    @Nullable
    private final String messageId;

    public SessionMessageEvent(@Nullable String sessionId, @Nullable String messageId) {
        this.sessionId = sessionId;
        this.messageId = messageId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }
}
