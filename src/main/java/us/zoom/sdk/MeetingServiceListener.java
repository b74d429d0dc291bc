package us.zoom.sdk;

public interface MeetingServiceListener {

    /**
     * errorCode is a MeetingError code (0 when there is none); internalErrorCode is the engine's
     * own code.
     */
    void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode);

    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
