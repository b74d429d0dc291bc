/*
 * Stand-in for the native conference engine's callback of the breakout-room master's conference instance (type 2); JNI, the engine can't be had.
 * The engine reports that instance's events to the callback it created for the conference app.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

public class ZmConfBoMasterCallback extends ZmConfCallback {

    private static final String TAG = "ZmConfBoMasterCallback";

    private static ZmConfBoMasterCallback instance;

    private ZmConfBoMasterCallback() {
        super(2);
    }

    public static synchronized ZmConfBoMasterCallback getInstance() {
        if (instance == null) {
            instance = new ZmConfBoMasterCallback();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
