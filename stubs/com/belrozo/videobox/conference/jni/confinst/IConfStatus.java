/*
 * Stand-in for the native conference engine's conference status interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The status of one conference instance. */
public interface IConfStatus extends com.belrozo.videobox.confapp.CmmConfStatus {
    boolean isConfConnected();
}
