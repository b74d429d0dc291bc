/*
 * Stand-in for the native conference engine's callback of the main meeting's conference instance
 * (type 1; JNI, the engine can't be had). The engine reports the main meeting's events to the
 * callback it created for the conference app.
 */
package com.belrozo.videobox.conference.jni;

import com.belrozo.videobox.conference.module.confinst.ConfInstSession;

public class ZmConfDefaultCallback extends ConfInstSession {

    private static final String TAG = "ZmConfDefaultCallback";

    private static ZmConfDefaultCallback instance;

    private ZmConfDefaultCallback() {
        super(1);
    }

    public static synchronized ZmConfDefaultCallback getInstance() {
        if (instance == null) {
            instance = new ZmConfDefaultCallback();
        }
        return instance;
    }

    /** Drops the callback at the end of the conference app; the next getInstance() makes a new one. */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.unInitialize();
            instance = null;
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
