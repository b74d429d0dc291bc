package us.zoom.module.api.sign;

import android.content.Context;

import java.util.List;

import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.api.sign.model.UserAccount;

/**
 * The sign-in module's service, handed out by the service bridge: the login state and the screens
 * that belong to sign-in.
 */
public interface IZmSignService extends BridgeTemplate {

    /** The client's login state. */
    LoginApp getLoginApp();

    /** Whether the user is signed on. */
    boolean isWebSignedOn();

    /** Whether an account is logged in. */
    boolean isLoggedIn();

    /** Forgets the state of a login in progress, so the next one starts afresh. */
    void resetLoginState();

    /** Whether the activity of that class name is one of the sign-in screens. */
    boolean isLoginActivity(String activityClassName);

    /** Whether switching among several signed-in accounts is turned off. */
    boolean isMultipleAccountsSwitchDisabled();

    /** The account signed in now, or null. */
    UserAccount getActiveAccount();

    /** The accounts the client has signed in with. */
    List<UserAccount> getUserAccounts();

    /** Forgets the account of that login type, user id and domain; signing out of it when it is the active one. */
    void removeAccount(int snsType, String zoomUid, String url);

    /** Whether joining a meeting needs the user to be signed in to the app. */
    boolean isEnforceAppSignInToJoin(Context context);

    /** Whether joining a webinar needs the user to be signed in to the app. */
    boolean isEnforceAppSignInToJoinWebinar(Context context);

    /** Whether the account turned off reporting a problem from the client. */
    boolean isDisableReportProblem();

    /** Whether the account's policy hides the sign-out buttons. */
    boolean hideLogoutButton();

    /** Whether a sign-in is in progress (the account's credentials are being checked). */
    boolean isAuthenticating();

    /** Signs in with another account the client has signed in with; 0 when the switch started. */
    int switchAccount(int snsType, String zoomUid, String url);
}
