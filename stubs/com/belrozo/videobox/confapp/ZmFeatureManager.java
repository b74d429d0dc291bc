/*
 * Stand-in for the native conference engine's feature manager (JNI; the engine can't be had). It
 * keeps the breakout-room state the engine reports (0 when no breakout rooms are open).
 */
package com.belrozo.videobox.confapp;

public class ZmFeatureManager {

    private int boState = 0;

    /**
     * The user is being moved between conference instances (main meeting and breakout room). The
     * stand-in moves the user at once: no move is ever under way.
     */
    public boolean isSwitching() {
        return false;
    }

    /** The user is being moved into or out of the green room; as above, never under way. */
    public boolean isGrSwitchIng() {
        return false;
    }

    public int getBOState() {
        return boState;
    }

    public void setBOState(int boState) {
        this.boState = boState;
    }
}
