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
}
