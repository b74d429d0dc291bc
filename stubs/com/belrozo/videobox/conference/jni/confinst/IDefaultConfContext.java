/*
 * Stand-in for the native conference engine's default conference context (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings the main (default) conference was started with. */
public interface IDefaultConfContext extends IConfContext {
    boolean isCall();

    boolean isWebinar();

    boolean isPracticeSessionFeatureOn();

    /** The meeting keeps everyone on VoIP audio. */
    boolean isAlwaysAudioVO();

    /** The meeting's chat continues in a persistent team chat (the new experience). */
    boolean isPMCNewExperienceEnabled();

    /** The meeting's settings block apps in this meeting. */
    boolean isZappBlocked();

    /** The meeting's id; empty outside a meeting. */
    String getMeetingId();

    /** The running meeting's item, or null outside a meeting. */
    com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem();
}
