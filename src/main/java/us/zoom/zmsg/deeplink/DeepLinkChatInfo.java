package us.zoom.zmsg.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A chat opened from a link, as its loading gives it to the screen: its session id and name.
 */
public class DeepLinkChatInfo {
    @NonNull
    private final String sessionId;
    @Nullable
    private final String chatName;

    public DeepLinkChatInfo(@NonNull String sessionId, @Nullable String chatName) {
        this.sessionId = sessionId;
        this.chatName = chatName;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getChatName() {
        return chatName;
    }
}
