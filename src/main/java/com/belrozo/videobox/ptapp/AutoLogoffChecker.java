package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Signs the user out after a spell with no action on the app's screens, when the signed-in
 * account's policy asks for it (its auto log-off time, which the engine tells; 0 when the account
 * has none). Each action of the user on the UI starts the spell again.
 */
public final class AutoLogoffChecker {

    private static final AutoLogoffChecker instance = new AutoLogoffChecker();

    /** The engine's logout reason for a sign-out the client made itself. */
    private static final int LOGOUT_REASON_BY_CLIENT = 0;

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    @NonNull
    private final Runnable logoffTask = this::logoffIfSignedOn;

    private AutoLogoffChecker() {
    }

    @NonNull
    public static AutoLogoffChecker getInstance() {
        return instance;
    }

    /**
     * The user acted on the UI: the spell of inactivity starts again from now, while a user is
     * signed in whose account sets an auto log-off time.
     */
    public void onUserActivityOnUI() {
        handler.removeCallbacks(logoffTask);
        ZmLoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        int minutes = loginApp.getAutoLogoffMinutes();
        if (minutes > 0 && loginApp.isWebSignedOn()) {
            handler.postDelayed(logoffTask, minutes * 60_000L);
        }
    }

    private void logoffIfSignedOn() {
        if (ZmPTApp.getInstance().getLoginApp().isWebSignedOn()) {
            LogoutHandler.getInstance().startLogout(null, null, LOGOUT_REASON_BY_CLIENT);
        }
    }
}
