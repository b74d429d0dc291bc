package us.zoom.zmsg.eventbus;

import androidx.annotation.NonNull;

/**
 * Posted to have the lists that show a message reload it from the engine.
 */
public class MessageRefreshEvent {
    @NonNull
    public final String sessionId;
    @NonNull
    public final String messageId;

    public MessageRefreshEvent(@NonNull String sessionId, @NonNull String messageId) {
        this.sessionId = sessionId;
        this.messageId = messageId;
    }
}
