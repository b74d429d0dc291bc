package com.belrozo.videobox;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The meeting SDK's push service: what its push strategies keep between pushes.
 */
public final class ZMFirebaseMessagingService {

    private static final String KEY_AUTO_LOGIN_RECOVERY_TIME = "push_auto_login_recovery_time";

    private ZMFirebaseMessagingService() {
    }

    /**
     * When a handled push last let the app recover its automatic login (the time in millis; 0 when the
     * last push needs it recovered).
     */
    public static void setAutoLoginRecoveryTime(long timeMillis) {
        PreferenceUtil.saveLongValue(KEY_AUTO_LOGIN_RECOVERY_TIME, timeMillis);
    }
}
