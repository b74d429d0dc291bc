package us.zoom.sdk;

/**
 * Results of MeetingService.joinMeetingWithParams, and the errorCode that
 * MeetingServiceListener.onMeetingStatusChanged reports with MEETING_STATUS_FAILED.
 */
public interface MeetingError {
    int MEETING_ERROR_SUCCESS = 0;
    int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    int MEETING_ERROR_NETWORK_ERROR = 5;
    int MEETING_ERROR_MEETING_LOCKED = 7;
    /** The meeting's host removed this user from the meeting, which they may not join again. */
    int MEETING_ERROR_REMOVED_BY_HOST = 61;
    int MEETING_ERROR_INVALID_ARGUMENTS = 99;
    int MEETING_ERROR_INVALID_STATUS = 100;
}
