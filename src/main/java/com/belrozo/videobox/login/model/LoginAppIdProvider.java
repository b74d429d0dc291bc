package com.belrozo.videobox.login.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

    /** The text as UTF-8 bytes; empty for none. */
    @NonNull
    public static byte[] stringToBytes(@Nullable String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /** The text in the error colour, for the sign-in page's error line. */
    @NonNull
    public static android.text.SpannableStringBuilder buildErrorMessage(@Nullable Context context, @Nullable String text) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text == null ? "" : text);
        if (context != null) {
            builder.setSpan(new android.text.style.ForegroundColorSpan(context.getColor(R.color.zm_v2_txt_channel_link_red)),
                    0, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The resource's text in the colour (0: the error colour), followed by suffix when there is one. */
    @NonNull
    public static android.text.SpannableStringBuilder buildErrorText(@Nullable Context context, int resId, int color,
            @Nullable CharSequence suffix) {
        if (context == null) {
            return new android.text.SpannableStringBuilder();
        }
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(context.getString(resId));
        builder.setSpan(new android.text.style.ForegroundColorSpan(color != 0 ? color : context.getColor(R.color.zm_v2_txt_channel_link_red)),
                0, builder.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (suffix != null) {
            builder.append(suffix);
        }
        return builder;
    }

    /** The login type of a sign-in by email and password. */
    public static final int LOGIN_TYPE_EMAIL = 100;

    /** The sign-in page's default type: phone number or email. */
    public static final int LOGIN_TYPE_PHONE_OR_EMAIL = 102;

    /** Whether that login type signs in through another service's account (not email, phone or both). */
    public static boolean isSnsLoginType(int loginType) {
        return loginType != 0 && loginType != LOGIN_TYPE_EMAIL && loginType != LOGIN_TYPE_PHONE
                && loginType != LOGIN_TYPE_PHONE_OR_EMAIL;
    }

    /** The message for a sign-in through another service's account whose web page could not be reached; 0 for other types. */
    public static int getWebAccessFailMessage(int loginType) {
        return isSnsLoginType(loginType) ? R.string.zm_msg_web_access_fail_shellsign : 0;
    }

    /** The account of the stored login (its email); "" when none is stored. */
    @NonNull
    public static String getSavedAccount(@Nullable Context context) {
        return getUserEmail(ZmPTApp.getInstance().getLoginApp().getPTLoginType());
    }

    /** Opens the home screen after a sign-in (isEmailLogin: the sign-in was by email). */
    public static void showHome(@Nullable Context context, boolean isEmailLogin) {
        Bundle extras = new Bundle();
        extras.putBoolean("email_login", isEmailLogin);
        showHomeWithBundle(context, extras);
    }

    /** Opens the home screen after a sign-in with the extras the sign-in page kept for it. */
    public static void showHomeWithBundle(@Nullable Context context, @Nullable Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
