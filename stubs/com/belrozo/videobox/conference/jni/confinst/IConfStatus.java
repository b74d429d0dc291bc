/*
 * Stand-in for the native conference engine's conference status interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The status of one conference instance. */
public interface IConfStatus extends com.belrozo.videobox.confapp.CmmConfStatus {
    boolean isConfConnected();

    /**
     * The host has turned focus mode on (attendees see only the host's and their own video), as
     * the meeting reports it.
     */
    default boolean isFocusModeOn() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn();
    }

    /** Focus mode is turned off but still ending; the stand-in's engine ends it at once, so never. */
    default boolean isFocusModeEnding() {
        return false;
    }

    /** Users' avatars may be shown in place of their video; the meetings here don't hide them. */
    default boolean isAvatarAllowed() {
        return true;
    }

    /**
     * Asks this user's other device in the meeting to leave companion mode. The stand-in's
     * meeting holds no other device of this user: nothing is sent, false.
     */
    default boolean sendLeaveCompanionModeRequest(long userNodeId) {
        return false;
    }

    /** Answers another device's request to leave companion mode; as above, none can ask: false. */
    default boolean sendLeaveCompanionModeResponse(boolean videoOff, long userNodeId) {
        return false;
    }

    /** The meeting's cloud media archiving is in progress: no, the stand-in archives nothing. */
    default boolean hasCMAInProgress() {
        return false;
    }

    /** The options of the meeting's cloud media archiving (bit flags; 0 none): none here. */
    default long getCMAOptions() {
        return 0L;
    }

    /** The meeting's cloud media archiving failed: the stand-in archives nothing, so nothing fails. */
    default boolean isMeetingArchivingFailed() {
        return false;
    }
}
