/*
 * Stand-in for the native conference engine's language interpretation manager (JNI; the engine
 * can't be had). It keeps the interpreter languages the code sets.
 */
package com.belrozo.videobox.confapp;

public class InterpretationMgr {

    private byte[] customInterpreteLanList = new byte[0];

    /** Sets the interpreter languages offered, as a serialized CustomInterpreteLanInfoList. */
    public boolean setCustomInterpreteLanList(byte[] list) {
        customInterpreteLanList = list == null ? new byte[0] : list;
        return true;
    }
}
