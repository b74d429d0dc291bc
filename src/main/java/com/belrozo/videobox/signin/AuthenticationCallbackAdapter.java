/*
 * Bridges androidx BiometricPrompt events to a BiometricCallback: each override runs the base
 * method and then forwards to the wrapped callback, turning error text into a String and, on
 * success, first setting the shared try count to -1.
 */
package com.belrozo.videobox.signin;

import androidx.biometric.BiometricPrompt;

public final class AuthenticationCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    final BiometricCallback callback;

    public AuthenticationCallbackAdapter(BiometricCallback biometricCallback) {
        this.callback = biometricCallback;
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationError(int i, CharSequence charSequence) {
        // getClass() acts as a null check, so a null message throws NullPointerException before
        // anything is forwarded.
        charSequence.getClass();
        super.onAuthenticationError(i, charSequence);
        this.callback.onBiometricAuthenticateError(i, charSequence.toString());
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        this.callback.onAuthenticationFailed();
    }

    @Override // androidx.biometric.BiometricPrompt.AuthenticationCallback
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        authenticationResult.getClass();
        super.onAuthenticationSucceeded(authenticationResult);
        // The -1 is set before forwarding, so the callback already sees
        // BiometricUtils.isBiometricRequired return false.
        BiometricUtils.INSTANCE.setTryCount(-1);
        this.callback.onBiometricAuthenticateSuccess(authenticationResult);
    }
}
