/*
 * Stand-in for the native client engine's mainboard (the engine's libraries can't be had): the
 * engine's root, initialized once per process, with the SDK board on it.
 */
package com.belrozo.videobox.mainboard;

import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.biz_wrraper.mainboard.SdkMainBoard;

public class Mainboard implements IMainBoard {

    private final ZmSdkMainBoard sdkMainBoard = new ZmSdkMainBoard();
    private boolean initialized;

    /** Starts the engine's root and loads the SDK's conference modules; a second call does nothing. */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            sdkMainBoard.loadSDKConfModules();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public SdkMainBoard getSdkMainBoard() {
        return sdkMainBoard;
    }
}
