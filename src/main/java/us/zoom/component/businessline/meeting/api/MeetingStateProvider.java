/*
 * Reports a meeting instance's state, releases the meeting, and replaces the participant list of a
 * meeting given by id.
 */
package us.zoom.component.businessline.meeting.api;

import java.util.List;

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface MeetingStateProvider {
    IZmMeetingState getMeetingState(ConfInstInfo params);

    void releaseMeeting();

    void updateParticipants(String meetingId, List<String> participants);
}
