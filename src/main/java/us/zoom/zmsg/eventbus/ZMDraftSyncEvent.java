package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when the engine synced a draft: the callback type it reported, the draft, its session
 * and thread (null for a session draft), and whether the draft is still active.
 */
public class ZMDraftSyncEvent {
    public enum ActiveType {
        UNKNOWN,
        ACTIVE,
        INACTIVE
    }

    private final int callbackType;
    @Nullable
    private final String draftId;
    @Nullable
    private final String sessionId;
    @Nullable
    private final String threadId;
    private final ActiveType activeType;

    public ZMDraftSyncEvent(int callbackType, @Nullable String draftId, @Nullable String sessionId,
            @Nullable String threadId, ActiveType activeType) {
        this.callbackType = callbackType;
        this.draftId = draftId;
        this.sessionId = sessionId;
        this.threadId = threadId;
        this.activeType = activeType;
    }

    public int getCallbackType() {
        return callbackType;
    }

    @Nullable
    public String getDraftId() {
        return draftId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    public ActiveType getActiveType() {
        return activeType;
    }
}
