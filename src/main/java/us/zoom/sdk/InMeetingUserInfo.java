package us.zoom.sdk;

/**
 * One user of the running meeting.
 */
public interface InMeetingUserInfo {

    VideoStatus getVideoStatus();

    interface VideoStatus {

        /** Whether the user's camera is sending video. */
        boolean isSending();
    }
}
