/*
 * Stand-in for the native client engine's confirmation of a meeting that is archived (JNI; the
 * engine and the meeting's archiving notice can't be had). state is the engine's handle of the
 * join that waits for the user's answer: a join goes on only while that join still waits, and only
 * once the user has accepted the notice.
 */
package us.zoom.internal.jni.helper;

public class MeetingArchiveConfirmHandlerJNI {

    private static final int SUCCESS = 0;
    private static final int WRONG_USAGE = 1;

    private final long state;
    private boolean answered;

    public MeetingArchiveConfirmHandlerJNI(long state) {
        this.state = state;
    }

    /** No archiving notice comes from a server here, so the text is empty. */
    public String getArchiveConfirmContent() {
        return "";
    }

    /** Answers the notice once; refusing it leaves the meeting being joined. */
    public int joinWithArchive(boolean accepted) {
        if (state == 0 || answered) {
            return WRONG_USAGE;
        }
        answered = true;
        if (!accepted) {
            ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
        }
        return SUCCESS;
    }
}
