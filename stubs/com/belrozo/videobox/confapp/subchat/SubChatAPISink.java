/*
 * Stand-in for the native conference engine's sub-chat event sink (JNI; the engine can't be had).
 * The engine reports sub-chat group events to the sink the conference app initializes.
 */
package com.belrozo.videobox.confapp.subchat;

public class SubChatAPISink {

    private static SubChatAPISink instance;

    private boolean initialized;

    private SubChatAPISink() {
    }

    public static synchronized SubChatAPISink getInstance() {
        if (instance == null) {
            instance = new SubChatAPISink();
        }
        return instance;
    }

    /** Hands the sink to the engine for this conference. */
    public synchronized void initialize() {
        initialized = true;
    }
}
