package us.zoom.module.api.sign;

import us.zoom.bridge.template.BridgeTemplate;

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
}
