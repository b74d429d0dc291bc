/*
 * Stand-in for the native client engine's login app (JNI; the engine and its sign-in service can't
 * be had). It holds the signed-in flag the code sets; it has no stored credentials, so an automatic
 * login is refused, and a logout is reported as PT app event 1. The signed-in account's policy
 * allows sharing to a room. Refusing the login disclaimer signs the user out. The answer to a sign-in
 * from another device is kept, with no sign-in service to tell. The account's billing entitlement
 * is unpaid: in-app billing is available to it and it has bought no subscription, so the account is
 * a basic one, not licensed. No account is
 * created here (accounts are created on the maker's account server): a sign-up code email, code
 * check or sign-up is answered, through the sign-up listeners, with a refusal that says so. A
 * sign-in by email or phone signs the account typed on, as the sign-in service would: the signed-in
 * flag, the login type and the user profile's name and email come from the account, and PT app
 * event 0 reports result 0. It keeps no password list (no account server is here to check one), so
 * any account given with a password signs on; one without an account or password is refused with
 * an error. A sign-in by code is refused, and a sign-in code request is answered with a failure.
 * The account's policy sets no auto log-off time unless one is set here, as an administrator
 * would on the account.
 */
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import us.zoom.module.api.sign.LoginApp;

public class ZmLoginApp implements LoginApp {

    /** Returned by autoLogin when no credentials are stored. */
    public static final int ERROR_NO_STORED_CREDENTIALS = 1006;

    private boolean webSignedOn;
    private int ptLoginType;
    private String oldPass = "";
    private boolean imLoginSuccess;
    private boolean otpAllowed;
    private String otpCode;
    private int autoLogoffMinutes;

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    public void setWebSignedOn(boolean signedOn) {
        this.webSignedOn = signedOn;
    }

    /** The minutes without a user action after which the account's policy signs the user out; 0: never. */
    public int getAutoLogoffMinutes() {
        return autoLogoffMinutes;
    }

    public void setAutoLogoffMinutes(int minutes) {
        this.autoLogoffMinutes = minutes;
    }

    /** The signed-in account's policy on sharing to a room; no account forbids it here. */
    public boolean isDirectShareAllowed() {
        return webSignedOn;
    }

    /** The user's answer to the login disclaimer; a refused one ends the sign-in. */
    public void agreeLoginDisclaimer(boolean agree) {
        if (!agree && webSignedOn) {
            logout(0);
        }
    }

    /** The type of the stored login; 0 when there is none. */
    public int getPTLoginType() {
        return ptLoginType;
    }

    public int autoLogin(int loginType) {
        return ERROR_NO_STORED_CREDENTIALS;
    }

    public int autoLoginSSO() {
        return ERROR_NO_STORED_CREDENTIALS;
    }

    public String getOldPass() {
        return oldPass;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass == null ? "" : oldPass;
    }

    /** The stored login's type, the same one getPTLoginType reports. */
    public int getLoginType() {
        return ptLoginType;
    }

    public void setLoginType(int loginType) {
        this.ptLoginType = loginType;
    }

    public void setIMLoginSuccess(boolean success) {
        this.imLoginSuccess = success;
    }

    public boolean isIMLoginSuccess() {
        return imLoginSuccess;
    }

    public void logout(int reason) {
        webSignedOn = false;
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchPTAppEvent(1, 0));
    }

    /** The stand-in signs in with no account policy: no restricted login. */
    @Override
    public boolean isRestrictedLogin() {
        return false;
    }

    /** The stand-in signs in with no account policy: switching accounts is not blocked by it. */
    @Override
    public boolean isAccountSwitchBlocked() {
        return false;
    }

    /** The stand-in's account has meetings and chat besides its phone line: not phone-only. */
    @Override
    public boolean isPhoneOnlyUser() {
        return false;
    }

    /**
     * No provisioning server is here to redeem activation codes: every code is refused (error 1).
     */
    @Override
    public int loginWithActivationCode(String code) {
        return 1;
    }

    /** The phone engine stand-in tells whether SIP calling is on. */
    @Override
    public boolean isSipCallEnabled() {
        return us.zoom.zphone.server.PhoneServerUtil.isSipCallEnabled();
    }

    /** The stand-in signs in a person's account, not a common-area device. */
    @Override
    public boolean isCommonArea() {
        return false;
    }

    /** The stand-in's account is a basic (unpaid) one on the public servers, not a government or defence one. */
    @Override
    public boolean isLicensedUser() {
        return false;
    }

    @Override
    public boolean isOnPremUser() {
        return false;
    }

    @Override
    public boolean isGovUser() {
        return false;
    }

    @Override
    public boolean isDodUser() {
        return false;
    }

    /** The stand-in's account may host meetings. */
    @Override
    public boolean isNoMeetingLicenseUser() {
        return false;
    }

    /** No sign-in service is here to tell; the stand-in keeps the last answer and its request code. */
    @Override
    public void respondToOtpNotification(boolean allow, String message, String code, String from) {
        this.otpAllowed = allow;
        this.otpCode = code;
    }

    /** The stand-in's account has no phone service, so no voicemail greeting to set. */
    @Override
    public boolean hasMailGreetingAccess() {
        return false;
    }

    /** No sign-in onboarding page runs with the stand-in, so none waits on a purchase. */
    @Override
    public Object getOnboardingCallback() {
        return null;
    }

    /** Reports the unpaid entitlement to the in-app subscription listeners, as the engine answers. */
    @Override
    public void refreshInAppSubscription() {
        PTAppProtos.InAppBilling billing = PTAppProtos.InAppBilling.newBuilder()
                .setIsInAppBillingAvailable(true)
                .setIsInAppSubscriptionPurchased(false)
                .build();
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchInAppSubscriptionUpdate(billing));
    }

    /** Whether the plans' page was shown to the user; the engine would tell the billing service. */
    private boolean planMessagingDisplayed;

    @Override
    public void onPlanMessagingDisplayed() {
        planMessagingDisplayed = true;
    }

    /** The device leaves the account's signed-in devices (this one: a sign-out); the list's listeners hear of it. */
    @Override
    public void kickOutDevice(String deviceId) {
        ZmPTApp.getInstance().getCommonApp().signOutDevice(deviceId, this);
    }

    /** Every device leaves the account's signed-in devices, this one too: it is signed out. */
    @Override
    public void kickOutAllDevices() {
        logout(0);
        ZmPTApp.getInstance().getCommonApp().refreshLoggedDeviceList();
    }

    /** Result of a sign-up request that the stand-in refuses (the code page shows the message). */
    public static final int ERROR_SIGN_UP_REFUSED = 1050;

    private int signUpRequests;

    public String sendSignUpEmail(String email, boolean resend) {
        final String requestId = "signup-" + (++signUpRequests);
        final String message = signUpRefusal();
        new Handler(Looper.getMainLooper()).post(() ->
                PTUI.getInstance().OnNotifySendSignUpEmail(requestId, ERROR_SIGN_UP_REFUSED, 0, null, message));
        return requestId;
    }

    public String verifySignUpCode(String email, String code, String extra) {
        final String requestId = "signup-" + (++signUpRequests);
        final String message = signUpRefusal();
        new Handler(Looper.getMainLooper()).post(() ->
                PTUI.getInstance().OnNotifyVerifySignUpCode(requestId, ERROR_SIGN_UP_REFUSED, null, null, null, message));
        return requestId;
    }

    public boolean signUp(String email, String firstName, String lastName, byte[] password, String extra,
            boolean subscription) {
        final String message = signUpRefusal();
        new Handler(Looper.getMainLooper()).post(() ->
                PTUI.getInstance().OnNotifyVerifySignUpEmail(email, ERROR_SIGN_UP_REFUSED, message));
        return true;
    }

    private String loginToken = "";

    public void setLoginToken(String token) {
        loginToken = token == null ? "" : token;
    }

    /** Result of a sign-in that the stand-in refuses: no account or password given, or a sign-in by code. */
    public static final int ERROR_SIGN_IN_REFUSED = 1001;

    /** Signs the email's account on (login type 100, the email sign-in). */
    public int loginWithEmail(String email, byte[] password, boolean rememberMe, boolean afterSignUp) {
        return signOn(email, email, password, 100);
    }

    /** Signs the phone number's account on (login type 11, the phone sign-in); the profile has no email. */
    public int loginWithPhone(String number, String countryCode, byte[] password, boolean rememberMe) {
        return signOn(number, "", password, 11);
    }

    /**
     * Signs the account on and reports PT app event 0 with result 0 through the sinks, as the
     * sign-in service answers; the profile is named from the account (the part before an email's
     * "@", its dots and underscores read as spaces). No account or password: refused.
     */
    private int signOn(String account, String email, byte[] password, int loginType) {
        boolean given = account != null && !account.trim().isEmpty() && password != null && password.length > 0;
        if (given) {
            webSignedOn = true;
            ptLoginType = loginType;
            com.belrozo.videobox.common.user.PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            profile.setUserName(nameOf(account.trim()));
            profile.setEmail(email.trim());
        }
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchPTAppEvent(0, given ? 0 : ERROR_SIGN_IN_REFUSED));
        return 0;
    }

    private static String nameOf(String account) {
        int at = account.indexOf('@');
        StringBuilder name = new StringBuilder();
        for (String word : (at > 0 ? account.substring(0, at) : account).split("[._]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.length() == 0 ? account : name.toString();
    }

    public int loginWithSmsCode(String code, String account, String countryCode, boolean rememberMe) {
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().dispatchPTAppEvent(0, ERROR_SIGN_IN_REFUSED));
        return 0;
    }

    /** Answer to a sign-in code request that the stand-in refuses (the page shows that it failed). */
    public static final int ERROR_SEND_CODE_REFUSED = 5516;

    public int sendSmsCode(String countryCode, String account, String phoneCode, String extra) {
        new Handler(Looper.getMainLooper()).post(() -> PTUI.getInstance().OnSendSMSCodeForLoginDone(ERROR_SEND_CODE_REFUSED));
        return 0;
    }

    public int sendVerifyCode(String countryCode, String number) {
        return ERROR_SIGN_IN_REFUSED;
    }

    /** No account has signed in yet while none is signed on. */
    public boolean isFirstLogin() {
        return !webSignedOn;
    }

    /** Each sign-in is answered at once, so none is left waiting. */
    public boolean isAuthenticating() {
        return false;
    }

    public boolean shouldShowNumberWithEmailTip() {
        return false;
    }

    private static String signUpRefusal() {
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getAppContext();
        return context == null ? null : context.getString(us.zoom.videomeetings.R.string.zm_signup_unavailable_shellsign);
    }
}
