package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

/**
 * The meeting a chat message carries (a meeting card or invitation): its number, topic and how many
 * took part, as the meeting screens' arguments pass them on.
 */
public class MeetingInfo {
    @Nullable
    public final String meetingId;
    @Nullable
    public final String meetingTopic;
    public final int participantsCount;

    public MeetingInfo(@Nullable String meetingId, @Nullable String meetingTopic, int participantsCount) {
        this.meetingId = meetingId;
        this.meetingTopic = meetingTopic;
        this.participantsCount = participantsCount;
    }
}
