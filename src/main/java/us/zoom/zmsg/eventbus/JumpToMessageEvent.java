package us.zoom.zmsg.eventbus;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Posted to have the message list on screen open a message in its chat.
 */
public class JumpToMessageEvent {
    @NonNull
    private final MessageItem message;

    public JumpToMessageEvent(@NonNull MessageItem message) {
        this.message = message;
    }

    @NonNull
    public MessageItem getMessage() {
        return message;
    }
}
