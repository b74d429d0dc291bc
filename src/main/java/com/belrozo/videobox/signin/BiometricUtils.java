/*
 * Shows biometric or device-credential prompts and keeps the related settings in preferences.
 * authenticate builds the PromptInfo and a BiometricPrompt on the main executor, keeps the prompt
 * in activePrompt for cancel, and sends results through AuthenticationCallbackAdapter. One stored
 * try count ties the parts together: canRetry raises it, a successful prompt sets it to -1, and
 * isBiometricRequired is only true while it is zero or more. The enable flag is keyed per user,
 * while the screenshot flag has one global key.
 */
package com.belrozo.videobox.signin;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.concurrent.Executor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;

public final class BiometricUtils {
    private static BiometricPrompt activePrompt = null;
    private static final int MAX_ATTEMPTS = 3;
    public static final BiometricUtils INSTANCE = new BiometricUtils();
    public static final int RESERVED_SLOTS = 8;

    private BiometricUtils() {
    }

    /**
     * Fills defaults from the bit mask: bit 1 gives the title "Biometric Authentication" and bit
     * 16 a null crypto object, and no other bits are checked. With mask 17 both defaults apply, so
     * only the description, activity and callback come from the caller.
     */
    public static /* synthetic */ void authenticate$default(BiometricUtils biometricUtils, String str, String str2, AppCompatActivity containerActivityHost, BiometricCallback biometricCallback, BiometricPrompt.CryptoObject cryptoObject, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "Biometric Authentication";
        }
        if ((i & 16) != 0) {
            cryptoObject = null;
        }
        biometricUtils.authenticate(str, str2, containerActivityHost, biometricCallback, cryptoObject);
    }

    public final boolean getEnableRequireBiometricAuthentication() {
        String str;
        PTUserProfile h = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        // With no profile or no user key the suffix is empty, so all such cases share one key; the
        // setter below builds the key the same way and the two must stay in step.
        if (h == null || (str = h.getUserKey()) == null) {
            str = "";
        }
        String concat = "BIOMETRIC_ENABLE_".concat(str);
        boolean readBooleanValue = PreferenceUtil.readBooleanValue(concat, false);
        LogHelper.e("BiometricUtils", "getEnableRequireBiometricAuthentication=" + concat + " result=" + readBooleanValue);
        return readBooleanValue;
    }

    public final int getTryCount() {
        return PreferenceUtil.readIntValue("BIOMETRIC_TRY_COUNT", 0);
    }

    public final void setEnableBlockScreenshots(boolean z) {
        PreferenceUtil.saveBooleanValue("BIOMETRIC_BLOCK_SCREENSHOT", z);
    }

    public final void setEnableRequireBiometricAuthentication(boolean z) {
        String str;
        PTUserProfile h = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (h == null || (str = h.getUserKey()) == null) {
            str = "";
        }
        String concat = "BIOMETRIC_ENABLE_".concat(str);
        LogHelper.e("BiometricUtils", "setEnableRequireBiometricAuthentication=" + z);
        PreferenceUtil.saveBooleanValue(concat, z);
    }

    public final void setTryCount(int i) {
        PreferenceUtil.saveIntValue("BIOMETRIC_TRY_COUNT", i);
    }

    public final void authenticate(String str, String str2, AppCompatActivity containerActivityHost, BiometricCallback biometricCallback, BiometricPrompt.CryptoObject cryptoObject) {
        str.getClass();
        str2.getClass();
        containerActivityHost.getClass();
        biometricCallback.getClass();
        BiometricPrompt.PromptInfo buildPromptInfo = buildPromptInfo(str, str2);
        BiometricPrompt createPrompt = createPrompt(containerActivityHost, biometricCallback);
        // Stored before authenticating so cancel() can stop this prompt while it is showing; a
        // later call replaces it, and then only the newest prompt can be cancelled.
        activePrompt = createPrompt;
        if (createPrompt != null) {
            if (cryptoObject == null) {
                createPrompt.authenticate(buildPromptInfo);
            } else {
                createPrompt.authenticate(buildPromptInfo, cryptoObject);
            }
        }
    }

    public final boolean canRetry() {
        // Counts an attempt and stores it: starting from 0, calls return true, true, then false
        // once the count reaches 3. Starting from -1 after a success, the first call stores 0 and
        // returns true.
        int tryCount = getTryCount() + 1;
        setTryCount(tryCount);
        return tryCount < 3;
    }

    public final boolean getEnableBlockScreenshots() {
        boolean readBooleanValue = PreferenceUtil.readBooleanValue("BIOMETRIC_BLOCK_SCREENSHOT", false);
        LogHelper.e("BiometricUtils", "getEnableBlockScreenshots=" + readBooleanValue);
        return readBooleanValue;
    }

    private final int getCanAuthenticateStatus(Context context) {
        // Uses the same authenticator value as buildPromptInfo, so the availability check matches
        // what the prompt allows.
        return BiometricManager.from(context).canAuthenticate(33023);
    }

    public final boolean isBiometricAvailable(Context context) {
        context.getClass();
        // 0 is BiometricManager.BIOMETRIC_SUCCESS; any other status counts as unavailable.
        return getCanAuthenticateStatus(context) == 0;
    }

    public final boolean isBiometricRequired() {
        // Once a success has stored -1 this is false, whatever the common app's flag says, until
        // the count is set to zero or more again.
        return ZmPTApp.getInstance().getCommonApp().shouldRequireBiometricAuthentication() && getTryCount() >= 0;
    }

    private final BiometricPrompt.PromptInfo buildPromptInfo(String str, String str2) {
        // 33023 = weak biometrics or device credential
        BiometricPrompt.PromptInfo build = new BiometricPrompt.PromptInfo.Builder().setTitle(str).setDescription(str2).setConfirmationRequired(false).setAllowedAuthenticators(33023).build();
        build.getClass();
        return build;
    }

    private final BiometricPrompt createPrompt(AppCompatActivity containerActivityHost, BiometricCallback biometricCallback) {
        // The main executor makes the AuthenticationCallbackAdapter methods run on the main
        // thread.
        Executor f = ContextCompat.getMainExecutor(containerActivityHost);
        f.getClass();
        return new BiometricPrompt(containerActivityHost, f, new AuthenticationCallbackAdapter(biometricCallback));
    }

    public final void cancel() {
        BiometricPrompt biometricPrompt = activePrompt;
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
        // Cleared even when no prompt was active, so a second call does nothing.
        activePrompt = null;
    }
}
