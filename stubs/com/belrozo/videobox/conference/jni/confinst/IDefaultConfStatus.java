/*
 * Stand-in for the native conference engine's default conference status (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The status of the main (default) conference. */
public interface IDefaultConfStatus extends IConfStatus {
    boolean isInPracticeSession();

    boolean isMeetingAlreadyExtend();

    /** The host's live layout for the attendees: the live (active speaker) layout, or the gallery. */
    void setLiveLayoutMode(boolean liveLayout);

    /** Seconds since the conference connected; 0 while not connected. */
    long getFreeMeetingElapsedTimeInSecs();

    /** The language the user's captions and messages are in, as "en-US". */
    void setLangcode(String langcode);

    /** The layout the host set for the attendees' video: 0 active speaker, 1 video wall (gallery). */
    int getAttendeeVideoLayoutMode();

    void setAttendeeVideoLayoutMode(int attendeeVideoLayoutMode);

    /**
     * How the host controls the attendees' view: 0 no control, 1 follow the host's layout, 2 speaker
     * view forced, 3 gallery view forced, 4 speaker view locked, 5 gallery view locked.
     */
    int getAttendeeVideoControlMode();

    /** Hangs up the user's telephone audio; returns whether there was a call to hang up. */
    boolean hangUp();

    /** The meeting is live streamed without encryption. */
    boolean isLiveUnencrypted();

    /**
     * The AI companion's query status (0 none, 1 enabled, 2 started). The stand-in's meetings have no
     * AI companion behind them (see ZoomMeetingSDKAICompanionHelper): no query feature.
     */
    default int getMeetingQueryStatus() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
    }

    /** Turns on the AI companion features of the mask (32 summary, 64 query): refused, none can be started here. */
    default boolean turnOnAICompanion(int flags) {
        return false;
    }

    /** The host's or a co-host's turn-off of the features of the mask: refused, none runs here. */
    default boolean turnOffAICompanionByHostCohost(int flags, boolean confirmed) {
        return false;
    }

    /** An attendee's turn-off (a request to the host) of the features of the mask: refused, none runs here. */
    default boolean turnOffAICompanionByAttendee(int flags, boolean confirmed) {
        return false;
    }

    /** Turns the meeting query on or off: refused, the meeting has no query feature. */
    default boolean changeMeetingQueryStatus(boolean on) {
        return false;
    }

    /**
     * How many panelists of a webinar may share at the same time: 1, the stand-in's meetings take one
     * share at a time.
     */
    default int getWebinarMaxShareCount() {
        return 1;
    }

    /**
     * Whether the host lets participants share a cloud whiteboard: no, the stand-in's meetings have
     * no cloud whiteboard (as IDefaultConfContext.isUsingNewWhiteboardWhenScreenShare says).
     */
    default boolean isAllowedShareWhiteboard() {
        return false;
    }

    /**
     * Has the engine call the phone number, to bring the user's meeting audio in by phone: false,
     * the stand-in places no phone calls.
     */
    default boolean startCallOut(String phoneNumber) {
        return false;
    }
}
