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

    private int interpreterActiveLan = -1;
    private boolean needShowInterpreterTip = true;

    /** The languages this user interprets between: none, this user is no interpreter. */
    public int[] getInterpreterLans() {
        return new int[0];
    }

    /** The language this interpreter speaks now, as set; -1 before one is set. */
    public int getInterpreterActiveLan() {
        return interpreterActiveLan;
    }

    public boolean setInterpreterActiveLan(int lan) {
        interpreterActiveLan = lan;
        return true;
    }

    /** The interpretation channel this user listens to: -1, the main audio. */
    public int getInterpreterListenLan() {
        return -1;
    }

    public boolean isNeedShowInterpreterTip() {
        return needShowInterpreterTip;
    }

    public void setNeedShowInterpreterTip(boolean needShow) {
        needShowInterpreterTip = needShow;
    }
}
