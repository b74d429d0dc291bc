/*
 * Stand-in for the native conference engine's default conference instance interface (JNI; the engine can't be had).
 * Implemented by ZmDefaultConfInst.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The main (default) conference instance. */
public interface IDefaultConfInst extends IConfInst {
}
