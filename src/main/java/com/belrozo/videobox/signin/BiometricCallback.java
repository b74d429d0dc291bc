/*
 * Receives a prompt's outcomes from AuthenticationCallbackAdapter: a rejected attempt, an error
 * code with its message, or success.
 */
package com.belrozo.videobox.signin;

import androidx.biometric.BiometricPrompt;

public interface BiometricCallback {
    void onAuthenticationFailed();

    void onBiometricAuthenticateError(int i, String str);

    void onBiometricAuthenticateSuccess(BiometricPrompt.AuthenticationResult authenticationResult);
}
