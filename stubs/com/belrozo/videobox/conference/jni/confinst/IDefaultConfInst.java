/*
 * Stand-in for the native conference engine's default conference instance interface (JNI; the engine can't be had).
 * Implemented by ZmDefaultConfInst.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The main (default) conference instance. */
public interface IDefaultConfInst extends IConfInst {
    /** The meeting offers its apps entry. */
    boolean isEanbleZappEntry();

    /** The meeting's apps enable state (0 when the meeting has none). */
    int getZappEnableState();

    /** The manager of the apps the meeting runs. */
    com.belrozo.videobox.confapp.CmmConfAppMgr getConfAppMgr();
}
