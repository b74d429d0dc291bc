/*
 * Stand-in for the sign-in module's service (the sign-in service can't be had). It answers from
 * the engine stand-in's login state: signed on only when the code has set it so, one account at a
 * time (so switching accounts is off), and a screen is a sign-in screen when its class is a
 * LoginActivity. Its one account is the signed-in one, known by its login type only (the engine
 * stand-in keeps no user id or domain); no account policy makes joining need a sign-in.
 */
package us.zoom.signin;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.api.sign.model.UserAccount;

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

    @Override
    public UserAccount getActiveAccount() {
        return isWebSignedOn() ? new UserAccount(getLoginApp().getPTLoginType(), null, null) : null;
    }

    @Override
    public List<UserAccount> getUserAccounts() {
        List<UserAccount> accounts = new ArrayList<>();
        UserAccount active = getActiveAccount();
        if (active != null) {
            accounts.add(active);
        }
        return accounts;
    }

    /** The only account is the active one, so removing it signs out. */
    @Override
    public void removeAccount(int snsType, String zoomUid, String url) {
        UserAccount active = getActiveAccount();
        if (active != null && active.snsType == snsType) {
            getLoginApp().logout(0);
        }
    }

    @Override
    public boolean isEnforceAppSignInToJoin(Context context) {
        return false;
    }

    @Override
    public boolean isEnforceAppSignInToJoinWebinar(Context context) {
        return false;
    }

    /** The stand-in's account has no such setting: reporting a problem stays on. */
    @Override
    public boolean isDisableReportProblem() {
        return false;
    }

    /** No login is ever in progress here. */
    @Override
    public boolean isAuthenticating() {
        return false;
    }

    /** Only the active account is known, so only it can be switched to (it signs in again as is). */
    @Override
    public int switchAccount(int snsType, String zoomUid, String url) {
        UserAccount active = getActiveAccount();
        return active != null && active.snsType == snsType ? 0 : 1;
    }

    /** No account policy here hides signing out. */
    @Override
    public boolean hideLogoutButton() {
        return false;
    }
}
