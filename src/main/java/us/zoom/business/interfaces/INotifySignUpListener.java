package us.zoom.business.interfaces;

import androidx.annotation.NonNull;

/**
 * Receives the sign-in service's answers to a sign-up: the code email sent, the code checked, the
 * account created. requestId names the request that the answer is for; result 0 is success. Each
 * answer that a listener does not override is ignored.
 */
public interface INotifySignUpListener {

    /** The sign-up code email was sent (result 0; timeToLive: how long the code is valid) or not. */
    default void onNotifySendSignUpEmail(@NonNull String requestId, int result, int timeToLive, String ssoVanityUrl, String errorMsg) {
    }

    /** The account was created (result 0) or not. */
    default void onNotifySignUpResult(@NonNull String requestId, int result, String errorMsg) {
    }

    /** The sign-up code was checked: on result 0 the account's name and password rule come with it. */
    default void onNotifyVerifySignUpCode(@NonNull String requestId, int result, String firstName, String lastName,
            String pwdRegularExpression, String errorMsg) {
    }

    /** The sign-up with a name and password for emailAddress was accepted (result 0) or not (message says why). */
    default void onNotifyVerifySignUpEmail(String emailAddress, int result, String message) {
    }

    /** The sign-up for emailAddress must wait waitingTime seconds before it is tried again. */
    default void onNotifySignUpWaiting(String emailAddress, int result, int waitingTime, String error, String loginName) {
    }

    /** The sign-up request requestId was taken (result 0) or not. */
    default void onNotifySignUpRequest(String requestId, int result, String errorMessage, String help, String loginData,
            String createTime) {
    }
}
