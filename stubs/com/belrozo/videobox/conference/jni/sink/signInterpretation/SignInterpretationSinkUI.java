/*
 * Stand-in for the native conference engine's sign language interpretation sink of the main
 * (default) conference instance (JNI; the engine can't be had). See ZmAbsSignInterpretationSinkUI.
 */
package com.belrozo.videobox.conference.jni.sink.signInterpretation;

public class SignInterpretationSinkUI extends ZmAbsSignInterpretationSinkUI {

    private static SignInterpretationSinkUI instance;

    private SignInterpretationSinkUI() {
    }

    public static synchronized SignInterpretationSinkUI getInstance() {
        if (instance == null) {
            instance = new SignInterpretationSinkUI();
        }
        return instance;
    }
}
