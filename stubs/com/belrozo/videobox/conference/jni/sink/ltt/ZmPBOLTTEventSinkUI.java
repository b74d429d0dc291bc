/*
 * Stand-in for the native conference engine's live-transcription (LTT) event sink of the personal breakout room (type 8);
 * JNI, the engine can't be had. The engine reports transcription events to the sink it created for
 * the conference app.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

public class ZmPBOLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {

    private static final String TAG = "ZmPBOLTTEventSinkUI";

    private static ZmPBOLTTEventSinkUI instance;

    private ZmPBOLTTEventSinkUI() {
        super(8);
    }

    public static synchronized ZmPBOLTTEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ZmPBOLTTEventSinkUI();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
