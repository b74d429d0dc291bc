/*
 * Callback receiving a meeting instance with its old and new state; it is registered through
 * MeetingStateRegistrar.
 */
package us.zoom.component.businessline.meeting.api;

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface MeetingStateListener {
    void onMeetingStateChanged(ConfInstInfo confInst, IZmMeetingState oldState, IZmMeetingState newState);
}
