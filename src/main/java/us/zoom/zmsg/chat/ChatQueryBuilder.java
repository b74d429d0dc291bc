package us.zoom.zmsg.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The chat a panel under a chat input serves: its session id, whether it is a channel, an
 * encrypted chat or the user's own notes, and the chat input it belongs to.
 */
public class ChatQueryBuilder {

    @NonNull
    private final String sessionId;
    private boolean channel;
    private boolean e2e;
    private boolean myNotes;
    @Nullable
    private ChatCallbacks callbacks;

    public ChatQueryBuilder(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    public ChatQueryBuilder setChannel(boolean channel) {
        this.channel = channel;
        return this;
    }

    public ChatQueryBuilder setE2E(boolean e2e) {
        this.e2e = e2e;
        return this;
    }

    public ChatQueryBuilder setMyNotes(boolean myNotes) {
        this.myNotes = myNotes;
        return this;
    }

    public ChatQueryBuilder setCallbacks(@Nullable ChatCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }
}
