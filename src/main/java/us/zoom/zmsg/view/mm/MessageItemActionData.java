package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * What an action on a scheduled-meeting card carries: the card's meeting and the session the
 * card is in (null where the action needs no session).
 */
public class MessageItemActionData implements MessageItemBase {

    @Nullable
    private final IMProtos.ScheduleMeetingInfo meetingInfo;
    @Nullable
    private final String sessionId;

    public MessageItemActionData(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo) {
        this(meetingInfo, null);
    }

    public MessageItemActionData(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo, @Nullable String sessionId) {
        this.meetingInfo = meetingInfo;
        this.sessionId = sessionId;
    }

    @Nullable
    public IMProtos.ScheduleMeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
