package com.belrozo.videobox.fragment.reminder;

import com.belrozo.videobox.ptapp.ZmLoginApp;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * "Auto call me": when a scheduled meeting starts, the app calls the user instead of showing a
 * reminder. The meeting settings page shows the switch to signed-in users; a restricted login
 * sees it but can't change it. The choice is kept per user in the app's preferences.
 */
public final class AutoCallFeature {

    private AutoCallFeature() {
    }

    /** The switch is offered to a web-signed-in user only (the call goes to their account). */
    public static boolean isAvailable() {
        ZmLoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        return loginApp != null && loginApp.isWebSignedOn();
    }

    /** A restricted login may not change its account's settings. */
    public static boolean isLocked() {
        ZmLoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        return loginApp != null && loginApp.isRestrictedLogin();
    }

    /** The user's choice; off until they turn it on. */
    public static boolean isAutoCallMeEnabled() {
        return PreferenceUtil.readBooleanValue(getKey(), false);
    }

    public static void setAutoCallMeEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue(getKey(), enabled);
    }

    private static String getKey() {
        return "auto_call_me-" + com.belrozo.videobox.zr.util.ZmZRUtil.getCurrentUserId();
    }
}
