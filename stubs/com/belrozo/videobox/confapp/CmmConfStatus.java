/*
 * Stand-in for the native conference engine's conference status (JNI; the engine can't be had):
 * what the code asks of a conference instance's status about its users. Each instance's status
 * (IConfStatus) answers it from the users the instance holds.
 */
package com.belrozo.videobox.confapp;

public interface CmmConfStatus {

    /** Whether the user id is the local user's in this instance. */
    boolean isMyself(long userId);

    /** Whether two (instance type, user id) pairs name the same person. */
    boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2);

    /** The state of live transcription (0 stopped, 1 started, ...), as the meeting SDK's helper reports it. */
    default int getLiveTranscriptionStatus() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().getLiveTranscriptionStatus();
    }
}
