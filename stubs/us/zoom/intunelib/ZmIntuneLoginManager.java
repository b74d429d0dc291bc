/*
 * Stand-in for the device-management (Intune) sign-in module: it wraps the vendor's app-protection
 * SDK, which no registry serves. Only a build for that vendor (VendorUtils.isVendor("intune"))
 * enrolls the signed-in account for app protection; this one enrolls none, so a sign-out has no
 * enrolment to end.
 */
package us.zoom.intunelib;

public class ZmIntuneLoginManager {
    private static final ZmIntuneLoginManager INSTANCE = new ZmIntuneLoginManager();

    public static ZmIntuneLoginManager getInstance() {
        return INSTANCE;
    }

    /** Ends the signed-out account's app-protection enrolment; there is none here. */
    /** Checks the account's app-protection token after a sign-in (result); with no enrolment there is none to check. */
    public void handleIntuneTokenVerification(us.zoom.uicommon.activity.ZMActivity activity, long result) {
        us.zoom.core.helper.LogHelper.info("ZmIntuneLoginManager", "no enrolment: no token to verify, result=%d", result);
    }

    public void doLogout() {
    }
}
