package us.zoom.component.sdk.meetingsdk.api.sink.meeting;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * This is the Meeting data callback and related call back informers.
 */
public interface MeetingDataSink {
    /**
     * Called while meeting data was received by a client.
     * @param confInstInfo current meeting instance
     * @param eventHandler related meeting data event handle
     * @param nodeBuffer data node buffer
     */
    default void onMeetingDataReceived(ConfInstInfo confInstInfo, byte[] rosterInfo, byte[] eventHandler, byte[] nodeBuffer) {}

    /**
     * Called when the meeting data has collected state changes.
     * @param confInstInfo current meeting instance
     * @param meetingState the meeting data state
     */
    default void onMeetingStateChanged(ConfInstInfo confInstInfo, int meetingState) {}

    /**
     * state changed callback
     * @param confInstInfo current meeting instance
     * @param meetingState current meeting state
     */
    default void onMeetingFlagChanged(ConfInstInfo confInstInfo, boolean stateValue, int meetingState) {}

    /**
     * Called when the meeting mode changed
     * @param confInstInfo current meeting instance
     * @param mode new meeting mode
     */
    default void onMeetingModeChanged(ConfInstInfo confInstInfo, int mode) {}

    /**
     * Called when the meeting payload is received
     * @param confInstInfo current meeting instance
     */
    default void onMeetingPayloadReceived(ConfInstInfo confInstInfo, byte[] payload, byte[] eventHandler) {}
}
