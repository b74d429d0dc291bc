package us.zoom.sdk;

/**
 * The customized look of the waiting room that this user waits in.
 */
public interface CustomWaitingRoomData {

    InMeetingWaitingRoomController.CustomWaitingRoomDataStatus getStatus();
}
