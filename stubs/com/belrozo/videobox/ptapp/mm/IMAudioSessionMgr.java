/*
 * Stand-in for the native engine's audio session manager of the app side (JNI; the engine can't
 * be had). The engine measures the microphone it captures; the stand-in captures none, so the
 * level it reports is silence (0).
 */
package com.belrozo.videobox.ptapp.mm;

public final class IMAudioSessionMgr {

    private static final IMAudioSessionMgr INSTANCE = new IMAudioSessionMgr();

    private IMAudioSessionMgr() {
    }

    public static IMAudioSessionMgr getInstance() {
        return INSTANCE;
    }

    /** The microphone's input level, 0 (silence) to 100. */
    public int getMicLevel() {
        return 0;
    }
}
