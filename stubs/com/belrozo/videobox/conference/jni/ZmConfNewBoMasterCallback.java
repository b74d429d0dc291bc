/*
 * Stand-in for the native conference engine's callback of the new breakout rooms' master conference instance (type 5); JNI, the engine can't be had.
 * The engine reports that instance's events to the callback it created for the conference app.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

public class ZmConfNewBoMasterCallback extends ZmConfCallback {

    private static final String TAG = "ZmConfNewBoMasterCallback";

    private static ZmConfNewBoMasterCallback instance;

    private ZmConfNewBoMasterCallback() {
        super(5);
    }

    public static synchronized ZmConfNewBoMasterCallback getInstance() {
        if (instance == null) {
            instance = new ZmConfNewBoMasterCallback();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
