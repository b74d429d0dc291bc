/*
 * Stand-in for the native conference engine's callback of the personal breakout room's conference instance (type 8); JNI, the engine can't be had.
 * The engine reports that instance's events to the callback it created for the conference app.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

public class ZmPBOCallback extends ZmConfCallback {

    private static final String TAG = "ZmPBOCallback";

    private static ZmPBOCallback instance;

    private ZmPBOCallback() {
        super(8);
    }

    public static synchronized ZmPBOCallback getInstance() {
        if (instance == null) {
            instance = new ZmPBOCallback();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
