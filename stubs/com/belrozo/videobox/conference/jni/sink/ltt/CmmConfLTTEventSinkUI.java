/*
 * Stand-in for the native conference engine's live-transcription (LTT) event sink of the main meeting (type 1);
 * JNI, the engine can't be had. The engine reports transcription events to the sink it created for
 * the conference app.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

public class CmmConfLTTEventSinkUI extends ZmAbsCmmConfLTTEventSinkUI {

    private static final String TAG = "CmmConfLTTEventSinkUI";

    private static CmmConfLTTEventSinkUI instance;

    private CmmConfLTTEventSinkUI() {
        super(1);
    }

    public static synchronized CmmConfLTTEventSinkUI getInstance() {
        if (instance == null) {
            instance = new CmmConfLTTEventSinkUI();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
