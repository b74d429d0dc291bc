package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * A user of a conference instance, as handed to the meeting screen's user observers and video
 * units: the instance type, the user's node id and, for a video stream, the stream's id (0 when none).
 */
public class UserEvent {
    private final int confInstType;
    private final long userId;
    private final long streamId;

    public UserEvent(int confInstType, long userId) {
        this(confInstType, userId, 0L);
    }

    public UserEvent(int confInstType, long userId, long streamId) {
        this.confInstType = confInstType;
        this.userId = userId;
        this.streamId = streamId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }

    public long getStreamId() {
        return streamId;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserEvent{confInstType=" + confInstType + ", userId=" + userId + ", streamId=" + streamId + "}";
    }
}
