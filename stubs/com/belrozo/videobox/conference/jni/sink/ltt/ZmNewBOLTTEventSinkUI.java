/*
 * Stand-in for the native conference engine's live-transcription (LTT) event sink of the new breakout rooms (type 5);
 * JNI, the engine can't be had. The engine reports transcription events to the sink it created for
 * the conference app.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

public class ZmNewBOLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {

    private static final String TAG = "ZmNewBOLTTEventSinkUI";

    private static ZmNewBOLTTEventSinkUI instance;

    private ZmNewBOLTTEventSinkUI() {
        super(5);
    }

    public static synchronized ZmNewBOLTTEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ZmNewBOLTTEventSinkUI();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
