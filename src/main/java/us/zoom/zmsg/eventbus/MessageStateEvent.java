package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when an action changed a message's state (actionType says which action).
 */
public class MessageStateEvent {
    @Nullable
    private final String sessionId;
    @Nullable
    private final String messageId;
    private final int actionType;

    public MessageStateEvent(@Nullable String sessionId, @Nullable String messageId, int actionType) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.actionType = actionType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public int getActionType() {
        return actionType;
    }
}
