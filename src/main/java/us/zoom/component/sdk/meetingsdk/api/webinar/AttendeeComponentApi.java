package us.zoom.component.sdk.meetingsdk.api.webinar;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * The engine's webinar attendee component: what webinar attendees may send.
 */
public interface AttendeeComponentApi {
    boolean canSendVideoEmoji(ConfInstInfo confInstInfo, String meetingName);

    boolean canSendBuiltInEmoji(ConfInstInfo confInstInfo);

    boolean canSendCustomEmoji(ConfInstInfo confInstInfo, String emojiId);
}
