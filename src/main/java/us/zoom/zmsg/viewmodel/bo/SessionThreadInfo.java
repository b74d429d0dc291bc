package us.zoom.zmsg.viewmodel.bo;

import androidx.annotation.Nullable;

/**
 * A session and, when the input is a reply, the thread in it.
 */
public class SessionThreadInfo {
    @Nullable
    private final String sessionId;
    @Nullable
    private final String threadId;

    public SessionThreadInfo(@Nullable String sessionId, @Nullable String threadId) {
        this.sessionId = sessionId;
        this.threadId = threadId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }
}
