package us.zoom.business.interfaces;

import androidx.annotation.NonNull;

/**
 * Receives the sign-in service's answers to a sign-up: the code email sent, the code checked, the
 * account created. requestId names the request that the answer is for; result 0 is success.
 */
public interface INotifySignUpListener {

    /** The sign-up code email was sent (result 0; timeToLive: how long the code is valid) or not. */
    void onNotifySendSignUpEmail(@NonNull String requestId, int result, int timeToLive, String ssoVanityUrl, String errorMsg);

    /** The account was created (result 0) or not. */
    void onNotifySignUpResult(@NonNull String requestId, int result, String errorMsg);

    /** The sign-up code was checked: on result 0 the account's name and password rule come with it. */
    void onNotifyVerifySignUpCode(@NonNull String requestId, int result, String firstName, String lastName,
            String pwdRegularExpression, String errorMsg);
}
