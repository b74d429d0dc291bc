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

    /** The host started language interpretation: no, interpretation is started on the meeting's servers. */
    public boolean isInterpretationStarted() {
        return false;
    }

    /** The native id of the interpretation language this participant listens to; -1, none is selected here. */
    public int getParticipantActiveLan() {
        return -1;
    }

    /** The details of the interpretation language with the native id; null, the meeting offers none here. */
    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int lanId) {
        return null;
    }
}
