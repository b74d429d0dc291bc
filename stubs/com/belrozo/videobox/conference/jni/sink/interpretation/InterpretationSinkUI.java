/*
 * Stand-in for the native conference engine's language interpretation sink of the main (default)
 * conference instance (JNI; the engine can't be had). See ZmAbsInterpretationSinkUI.
 */
package com.belrozo.videobox.conference.jni.sink.interpretation;

public class InterpretationSinkUI extends ZmAbsInterpretationSinkUI {

    private static InterpretationSinkUI instance;

    private InterpretationSinkUI() {
    }

    public static synchronized InterpretationSinkUI getInstance() {
        if (instance == null) {
            instance = new InterpretationSinkUI();
        }
        return instance;
    }
}
