/*
 * Stand-in for the native client engine's mainboard registry (the engine's libraries can't be
 * had): the one mainboard of the process.
 */
package com.belrozo.videobox.mainboard;

public final class ZmMainBoardMgr {

    private static final Mainboard mainboard = new Mainboard();

    private ZmMainBoardMgr() {
    }

    /** The process's mainboard; isInitialized tells whether the engine has started it. */
    public static Mainboard getMainboard() {
        return mainboard;
    }
}
