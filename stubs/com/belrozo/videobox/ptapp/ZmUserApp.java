/*
 * Stand-in for the native client engine's user app (JNI; the engine can't be had): it holds the
 * signed-in user's settings and profile.
 */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.common.user.PTUserSetting;

public class ZmUserApp {

    private final PTUserSetting userSetting = new PTUserSetting();
    private final PTUserProfile userProfile = new PTUserProfile();

    public PTUserSetting getUserSetting() {
        return userSetting;
    }

    /** The signed-in user's display name; "" while no user is signed in. */
    public String getUserName() {
        PTUserProfile profile = getCurrentUserProfile();
        return profile == null ? "" : profile.getUserName();
    }

    /** The signed-in user's profile, or null while no user is signed in. */
    public PTUserProfile getCurrentUserProfile() {
        return ZmPTApp.getInstance().getLoginApp().isWebSignedOn() ? userProfile : null;
    }
}
