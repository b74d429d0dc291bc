package us.zoom.component.sdk.meetingsdk.api.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Conference status and time callbacks. Both are scoped to a conference instance.
 */
public interface MeetingStatusListener {
   void onMeetingStatusUpdated(ConfInstInfo confInst, String status, int code, int extra);

   void onMeetingTimeUpdated(ConfInstInfo confInst, long time);
}
