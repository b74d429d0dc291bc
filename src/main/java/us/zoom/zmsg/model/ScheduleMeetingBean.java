package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.Serializable;

/**
 * A scheduled meeting a chat message carries, with the chat it was posted in: handed (serialized)
 * to the meeting's member list page, which reads it back from its arguments.
 */
public class ScheduleMeetingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final IMProtos.ScheduleMeetingInfo scheduleMeetingInfo;
    @Nullable
    private final String sessionId;

    public ScheduleMeetingBean(@Nullable IMProtos.ScheduleMeetingInfo scheduleMeetingInfo, @Nullable String sessionId) {
        this.scheduleMeetingInfo = scheduleMeetingInfo;
        this.sessionId = sessionId;
    }

    public ScheduleMeetingBean(@Nullable IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        this(scheduleMeetingInfo, null);
    }

    @Nullable
    public IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        return scheduleMeetingInfo;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
