/*
 * Stand-in for the native conference engine's default conference status (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The status of the main (default) conference. */
public interface IDefaultConfStatus extends IConfStatus {
    boolean isInPracticeSession();
}
