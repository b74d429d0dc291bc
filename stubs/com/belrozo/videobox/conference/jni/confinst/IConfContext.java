/*
 * Stand-in for the native conference engine's conference context interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings a conference instance was started with. */
public interface IConfContext {
    int getLaunchReason();
}
