/*
 * Stand-in for the native client engine's user app (JNI; the engine can't be had): it holds the
 * signed-in user's settings.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.common.user.PTUserSetting;

public class ZmUserApp {

    private final PTUserSetting userSetting = new PTUserSetting();

    public PTUserSetting getUserSetting() {
        return userSetting;
    }
}
