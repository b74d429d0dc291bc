package us.zoom.sdk;

public interface IBOAttendeeEvent {

    enum ATTENDEE_REQUEST_FOR_HELP_RESULT {
    }

    void onHostJoinedThisBOMeeting();

    void onHostLeaveThisBOMeeting();

    void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result);
}
