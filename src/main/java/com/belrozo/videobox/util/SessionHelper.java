package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.module.api.sign.LoginApp;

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

    /** The type of login the session signed in with (0: none). */
    public static int getLoginAccount() {
        return ZmPTApp.getInstance().getLoginApp().getLoginType();
    }

    /** Records the session: the type of login it signs in with next, and whether it is signed on. */
    public static void update(int loginType, boolean signedOn) {
        LoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        loginApp.setLoginType(loginType);
        loginApp.setWebSignedOn(signedOn);
    }

    /**
     * Hands the email sign-in to the login app (withPrompt: the caller shows its own prompt first);
     * its answer comes as PT app event 0. Returns whether the sign-in was sent.
     */
    public static boolean startLogin(@Nullable LoginAppIdProvider.LoginRequest request, boolean withPrompt) {
        if (request == null) {
            return false;
        }
        return ZmPTApp.getInstance().getLoginApp().loginWithEmail(request.email, request.password, request.rememberMe,
                Boolean.TRUE.equals(request.afterSignUp)) == 0;
    }
}
