/*
 * Stand-in for the native conference engine's Q&A event sink of the main meeting (JNI; the engine
 * can't be had). The engine reports Q&A events to the sink it created for the conference app.
 */
package com.belrozo.videobox.confapp.qa;

public class ZoomQAUI extends ZmAbsQAUI {

    private static ZoomQAUI instance;

    private ZoomQAUI() {
    }

    /** The meeting's sink, created with the conference app. */
    public static synchronized ZoomQAUI getInstance() {
        if (instance == null) {
            instance = new ZoomQAUI();
        }
        return instance;
    }

    /** Drops the sink at the end of the conference app. */
    public static synchronized void clearInstance() {
        instance = null;
    }
}
