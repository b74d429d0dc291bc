/*
 * Stand-in for the native client engine's raw archiving (JNI; the engine and the archiving server
 * can't be had). It keeps whether the running meeting is being archived; results are
 * MobileRTCSDKError ordinals.
 */
package us.zoom.internal.jni.helper;

public class ZoomMeetingSDKArchivingHelper {

    private static final int SUCCESS = 0;
    private static final int WRONG_USAGE = 1;

    private static boolean archiving;
    private static String archivedMeeting;

    /** Starts archiving the running meeting; it needs a meeting and no archiving under way. */
    public static int startRawArchiving() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        if (!meeting.isInMeeting() || isArchiving()) {
            return WRONG_USAGE;
        }
        archiving = true;
        archivedMeeting = meeting.getMeetingNumber();
        return SUCCESS;
    }

    public static int stopRawArchiving() {
        if (!isArchiving()) {
            return WRONG_USAGE;
        }
        archiving = false;
        archivedMeeting = null;
        return SUCCESS;
    }

    /** Archiving ends with the meeting it was started in. */
    private static boolean isArchiving() {
        ZoomMeetingSDKMeetingHelper meeting = ZoomMeetingSDKMeetingHelper.getInstance();
        return archiving && meeting.isInMeeting() && archivedMeeting != null
                && archivedMeeting.equals(meeting.getMeetingNumber());
    }
}
