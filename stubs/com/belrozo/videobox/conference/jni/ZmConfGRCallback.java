/*
 * Stand-in for the native conference engine's callback of the green room's conference instance (type 4); JNI, the engine can't be had.
 * The engine reports that instance's events to the callback it created for the conference app.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

public class ZmConfGRCallback extends ZmConfCallback {

    private static final String TAG = "ZmConfGRCallback";

    private static ZmConfGRCallback instance;

    private ZmConfGRCallback() {
        super(4);
    }

    public static synchronized ZmConfGRCallback getInstance() {
        if (instance == null) {
            instance = new ZmConfGRCallback();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
