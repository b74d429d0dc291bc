package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/**
 * Posted when drafts or scheduled messages change, or a page should open a draft tab: the chat
 * lists refresh the session's row, the draft pages reload. ERROR_CMK carries the error code as
 * its extra.
 */
public class ZMDraftEvent {
    public enum EventType {
        UPDATE_CHAT_LIST,
        UPDATE_CHAT_LIST_FOR_DELETE,
        REFRESH_SCHEDULE_LIST,
        UPDATED_SCHEDULE,
        OPEN_DRAFT_TAB,
        OPEN_SCHEDULE_TAB,
        ERROR_CMK
    }

    private final EventType eventType;
    @Nullable
    private final String sessionId;
    @Nullable
    private final String extra;

    public ZMDraftEvent(EventType eventType) {
        this(eventType, null, null);
    }

    public ZMDraftEvent(EventType eventType, @Nullable String sessionId) {
        this(eventType, sessionId, null);
    }

    public ZMDraftEvent(EventType eventType, @Nullable String sessionId, @Nullable String extra) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.extra = extra;
    }

    public EventType getEventType() {
        return eventType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }
}
