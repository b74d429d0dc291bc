package com.belrozo.videobox.login.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.nio.charset.StandardCharsets;

import us.zoom.videomeetings.R;

/** The ids of the apps the signed-in account uses. */
public class LoginAppIdProvider {

    /** Whether a user signed in with that login type has an email to show (a signed-in login with one). */
    public static boolean hasUserEmail(int loginType) {
        return loginType != 0 && !getUserEmail(loginType).isEmpty();
    }

    /** The signed-in user's email; "" when the login has none. */
    public static String getUserEmail(int loginType) {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? "" : profile.getEmail();
    }

    /** The id of the account's workspace mobile portal app; empty when it has none. */
    public static String getWorkspaceMobilePortalAppId() {
        String appId = ZmPTApp.getInstance().getCommonApp().getWorkspaceMobilePortalAppId();
        return appId == null ? "" : appId;
    }

    /** The login type of a sign-in by phone number, the one that a real-name check follows. */
    public static final int LOGIN_TYPE_PHONE = 11;

    /** An email sign-in that the login app is asked for: the address, the password and whether to keep the login. */
    public static class LoginRequest {
        public final String email;
        public final byte[] password;
        public final boolean rememberMe;
        /** Whether the sign-in follows a sign-up just made (null: unknown). */
        @Nullable
        public final Boolean afterSignUp;

        LoginRequest(String email, byte[] password, boolean rememberMe, @Nullable Boolean afterSignUp) {
            this.email = email;
            this.password = password;
            this.rememberMe = rememberMe;
            this.afterSignUp = afterSignUp;
        }
    }

    @NonNull
    public static LoginRequest buildLoginRequest(String email, byte[] password, boolean rememberMe,
            @Nullable Boolean afterSignUp) {
        return new LoginRequest(email, password, rememberMe, afterSignUp);
    }

    /** The password in the field as UTF-8 bytes; empty when the field has none. */
    @NonNull
    public static byte[] getPasswordBytes(@Nullable EditText field) {
        if (field == null || field.getText() == null) {
            return new byte[0];
        }
        return field.getText().toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Opens the home screen once the sign-in is done; clearTask closes the sign-in screens under it. */
    public static void launchAfterLogin(@Nullable Context context, boolean clearTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the home screen after a sign-up, with the new account's name and where the sign-up came from. */
    public static void launchAfterSignUp(@Nullable Context context, String firstName, String lastName, String source) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /** Whether a sign-in of that login type is followed by a real-name check. */
    public static boolean isRealNameLoginType(int loginType) {
        return loginType == LOGIN_TYPE_PHONE;
    }

    /** The message for a failed sign-in (result: the sign-in service's error code) of that login type. */
    @NonNull
    public static String getLoginErrorMessage(@Nullable Context context, long result, int loginType) {
        if (context == null) {
            return "";
        }
        int resId = getErrorMessageResId((int) result);
        return context.getString(resId != 0 ? resId : R.string.zm_alert_login_failed);
    }

    /** The message resource for a sign-in error code; 0 when the code has no message of its own. */
    public static int getErrorMessageResId(int errorCode) {
        switch (errorCode) {
            case 100:
                return R.string.zm_alert_login_failed;
            default:
                return 0;
        }
    }
}
