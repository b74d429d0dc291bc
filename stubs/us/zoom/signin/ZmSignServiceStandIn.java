/*
 * Stand-in for the sign-in module's service (the sign-in service can't be had). It answers from
 * the engine stand-in's login state: signed on only when the code has set it so, one account at a
 * time (so switching accounts is off), and a screen is a sign-in screen when its class is a
 * LoginActivity.
 */
package us.zoom.signin;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;

public class ZmSignServiceStandIn implements IZmSignService {

    @Override
    public LoginApp getLoginApp() {
        return ZmPTApp.getInstance().getLoginApp();
    }

    @Override
    public boolean isWebSignedOn() {
        return getLoginApp().isWebSignedOn();
    }

    @Override
    public boolean isLoggedIn() {
        return getLoginApp().isWebSignedOn();
    }

    /** No login is ever in progress here, so there is nothing to forget. */
    @Override
    public void resetLoginState() {
    }

    @Override
    public boolean isLoginActivity(String activityClassName) {
        return activityClassName != null && activityClassName.endsWith("LoginActivity");
    }

    @Override
    public boolean isMultipleAccountsSwitchDisabled() {
        return true;
    }
}
