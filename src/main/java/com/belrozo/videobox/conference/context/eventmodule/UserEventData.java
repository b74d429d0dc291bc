package com.belrozo.videobox.conference.context.eventmodule;

/**
 * One user event that {@link UserEventCachePolicy} holds until it hands its batch on: the user it
 * is about, the event and the user's id within the event.
 */
public class UserEventData {

    private final long userId;
    private final long eventType;
    private final int eventUserId;

    public UserEventData(long userId, long eventType, int eventUserId) {
        this.userId = userId;
        this.eventType = eventType;
        this.eventUserId = eventUserId;
    }

    /** The unique id of the user the event is about. */
    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserEventData{userId=" + userId + ", eventType=" + eventType + ", eventUserId=" + eventUserId + "}";
    }
}
