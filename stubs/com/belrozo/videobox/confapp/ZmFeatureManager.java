/*
 * Stand-in for the native conference engine's feature manager (JNI; the engine can't be had). It
 * keeps the breakout-room state the engine reports (0 when no breakout rooms are open).
 */
package com.belrozo.videobox.confapp;

public class ZmFeatureManager {

    private int boState = 0;

    public int getBOState() {
        return boState;
    }

    public void setBOState(int boState) {
        this.boState = boState;
    }
}
