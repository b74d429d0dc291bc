/*
 * Stand-in for the native conference engine's attention-tracking event sink (JNI; the engine can't
 * be had). The engine reports attention events to the sink it created for the conference app.
 */
package com.belrozo.videobox.conference.jni.sink.attentionTrack;

public class AttentionTrackEventSinkUI extends ZmAbsAttentionTrackEventSinkUI {

    private static AttentionTrackEventSinkUI instance;

    private AttentionTrackEventSinkUI() {
    }

    /** The meeting's sink, created with the conference app. */
    public static synchronized AttentionTrackEventSinkUI getInstance() {
        if (instance == null) {
            instance = new AttentionTrackEventSinkUI();
        }
        return instance;
    }

    /** Drops this sink at the end of the conference app; the next getInstance() makes a new one. */
    public void clearInstance() {
        synchronized (AttentionTrackEventSinkUI.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
