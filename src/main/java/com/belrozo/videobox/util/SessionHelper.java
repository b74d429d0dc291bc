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

    /** The permissions a meeting uses (camera, microphone) that the app was not granted yet. */
    public static String[] getNotGrantedPermissions(@Nullable Context context) {
        if (context == null) {
            return new String[0];
        }
        java.util.List<String> notGranted = new java.util.ArrayList<>();
        for (String permission : new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        return notGranted.toArray(new String[0]);
    }

    /**
     * Tells the user, when a sign-in failed (result not 0) for an account restricted to this
     * client's own login, that it can't sign in here (withLogout: the failed login is signed out).
     * Returns whether it was told.
     */
    public static boolean showRestrictedLoginErrorDlg(int result, boolean withLogout) {
        LoginApp loginApp = ZmPTApp.getInstance().getLoginApp();
        if (result == 0 || !loginApp.isRestrictedLogin()) {
            return false;
        }
        if (withLogout) {
            loginApp.logout(0);
        }
        Context context = VideoBoxApplication.getGlobalContext();
        if (context != null) {
            android.widget.Toast.makeText(context, us.zoom.videomeetings.R.string.zm_msg_restricted_login_shellsign,
                    android.widget.Toast.LENGTH_LONG).show();
        }
        return true;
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
