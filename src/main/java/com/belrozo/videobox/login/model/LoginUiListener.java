package com.belrozo.videobox.login.model;

/**
 * A sign-in page as the sign-in flow drives it: failures to show, the waiting state, the step
 * before the sign-in screen shows, a sign-in call that went out, and the answer to a sign-in code
 * request.
 */
public interface LoginUiListener {

    /** The sign-in failed; description says why. */
    void onAuthFailed(String description);

    /** Whether the page waits on a sign-in. */
    boolean isUiAuthorizing();

    /** The page shows that it waits on a sign-in (needFullScreen: over the whole screen). */
    void showAuthorizing(boolean needFullScreen);

    /** The sign-in screen is about to show (bShowLocalLogin: the page's own fields). */
    void beforeShowLoginUI(boolean bShowLocalLogin);

    /** A sign-in call of that type went out (isNeedShowLoading: show the waiting state). */
    void afterCallLoginAPISuccess(int signingType, boolean isNeedShowLoading);

    /** The answer to a sign-in code request: 0 when the code was sent, else an error code. */
    void onSendSMSCodeForLoginDone(int ret);
}
