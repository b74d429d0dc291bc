/*
 * Stand-in for the native client engine's clips app (JNI; the engine and the clips service can't
 * be had). The stand-in's account has clips on.
 */
package com.belrozo.videobox.ptapp;

public class ZmZClipsApp {

    /** Whether the account has clips; on for the stand-in's account. */
    public boolean isZClipsEnabled() {
        return true;
    }
}
