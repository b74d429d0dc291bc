package us.zoom.module.api.sign;

/**
 * The signed-in state of the client: whether the user is signed on, the type of the stored login,
 * automatic login and logout.
 */
public interface LoginApp {

    boolean isWebSignedOn();

    void setWebSignedOn(boolean signedOn);

    /** Whether the signed-in account may share to a room directly. */
    boolean isDirectShareAllowed();

    /** The user's answer to the login disclaimer. */
    void agreeLoginDisclaimer(boolean agree);

    /** The type of the stored login; 0 when there is none. */
    int getPTLoginType();

    /** Signs in with the stored login of the given type; 0 on success, else an error code. */
    int autoLogin(int loginType);

    /** Signs in with the stored single sign-on login; 0 on success, else an error code. */
    int autoLoginSSO();

    void logout(int reason);

    /** The password kept with the stored login; empty when none is kept. */
    String getOldPass();

    void setOldPass(String oldPass);

    /** The type of the login the client signs in with next (the stored login's type). */
    int getLoginType();

    void setLoginType(int loginType);

    /** Records whether the chat (IM) sign-in of the signed-in account succeeded. */
    void setIMLoginSuccess(boolean success);

    /** Whether the signed-in account is restricted to this client's own login (no other accounts or tabs). */
    boolean isRestrictedLogin();

    /** Whether the signed-in account's policy blocks switching to another account. */
    boolean isAccountSwitchBlocked();

    /** Whether the signed-in account has only the phone (no meetings or chat). */
    boolean isPhoneOnlyUser();

    /** Signs in with an activation code the administrator gave; 0 on success, else an error code. */
    int loginWithActivationCode(String code);

    /** Whether the signed-in account's phone service (SIP calling) is on. */
    boolean isSipCallEnabled();

    /** Whether this is a common-area device's login (a shared phone signed in for a room, not for a person). */
    boolean isCommonArea();

    /** Whether the signed-in account is licensed (a paid plan). */
    boolean isLicensedUser();

    /** Whether the signed-in account is on the company's own (on-premises) servers. */
    boolean isOnPremUser();

    /** Whether the signed-in account is a government one. */
    boolean isGovUser();

    /** Whether the signed-in account is a defence department one. */
    boolean isDodUser();

    /** Whether the signed-in account has no licence to host meetings. */
    boolean isNoMeetingLicenseUser();

    /**
     * The user's answer to a sign-in from another device: allow (true) or deny, with a message and
     * the request's code and origin as the notification gave them.
     */
    void respondToOtpNotification(boolean allow, String message, String code, String from);

    /** Whether the signed-in account may set a voicemail (mail) greeting that forwarded calls hear. */
    boolean hasMailGreetingAccess();

    /** The sign-in's onboarding page waiting on the account (a purchase refreshes it); null when none. */
    Object getOnboardingCallback();

    /** Asks the account's billing entitlement again; the answer goes to the in-app subscription listeners. */
    void refreshInAppSubscription();

    /** The subscription plans' page was shown to the signed-in user. */
    void onPlanMessagingDisplayed();

    /** Signs the account out on the signed-in device with that id. */
    void kickOutDevice(String deviceId);

    /** Signs the account out on every device it is signed in on. */
    void kickOutAllDevices();

    /**
     * Asks the sign-in service to email a sign-up code to email (resend: a code was asked for before);
     * the answer comes to the sign-up listeners. Returns the request's id.
     */
    String sendSignUpEmail(String email, boolean resend);

    /** Asks the sign-in service to check the sign-up code sent to email; the answer comes to the sign-up listeners. */
    String verifySignUpCode(String email, String code, String extra);

    /**
     * Asks the sign-in service to create the account for email with the name and password
     * (subscription: the user asked for the newsletter); the answer comes to the sign-up listeners.
     * Returns whether the request was sent.
     */
    boolean signUp(String email, String firstName, String lastName, byte[] password, String extra, boolean subscription);

    /** Replaces the stored login token ("" forgets it). */
    void setLoginToken(String token);

    /**
     * Signs in with the email and password (rememberMe: keep the login; afterSignUp: the account was
     * just created); the answer comes as PT app event 0. Returns 0 when the sign-in was sent, else an
     * error code.
     */
    int loginWithEmail(String email, byte[] password, boolean rememberMe, boolean afterSignUp);

    /** Signs in with the phone number (and its country code) and password; the answer comes as PT app event 0. Returns 0 when sent. */
    int loginWithPhone(String number, String countryCode, byte[] password, boolean rememberMe);

    /** Signs in with the code sent to the account; the answer comes as PT app event 0. Returns 0 when sent. */
    int loginWithSmsCode(String code, String account, String countryCode, boolean rememberMe);

    /** Asks for a sign-in code for the account (phoneCode: the number's code); the answer comes to the sign-in code listeners. Returns 0 when sent. */
    int sendSmsCode(String countryCode, String account, String phoneCode, String extra);

    /** Asks for a code to verify the phone number; returns 0 when it was sent, else an error code. */
    int sendVerifyCode(String countryCode, String number);

    /** Whether no account has signed in on this device yet. */
    boolean isFirstLogin();

    /** Whether a sign-in is still waiting on the sign-in service. */
    boolean isAuthenticating();

    /** Whether the sign-in page should say that the number signed in is tied to an email account. */
    boolean shouldShowNumberWithEmailTip();
}
