package us.zoom.zmsg.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The key of a request that opens a chat session: the session's id.
 */
public class SessionKey extends Key {
    @NonNull
    private final String sessionId;

    public SessionKey(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    public static SessionKey buildKey(@NonNull String sessionId) {
        return new SessionKey(sessionId);
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    /** Where the session's page is opened from (none until set). */
    @Nullable
    private Host host;

    @NonNull
    public SessionKey setHost(@Nullable Host host) {
        this.host = host;
        return this;
    }

    @Nullable
    public Host getHost() {
        return host;
    }
}
