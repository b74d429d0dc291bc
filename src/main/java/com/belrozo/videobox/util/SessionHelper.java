package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.WelcomeActivity;

/**
 * The signed-out session: where a user goes once signed out.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /**
     * Opens the screen a signed-out user signs in from; with clearTask the screens under it close.
     * A context that is gone (a detached page) falls back to the application's.
     */
    public static void showLoginUI(@Nullable Context context, boolean clearTask) {
        Context from = context != null ? context : VideoBoxApplication.getGlobalContext();
        if (from == null) {
            return;
        }
        WelcomeActivity.show(from, clearTask, false);
    }
}
