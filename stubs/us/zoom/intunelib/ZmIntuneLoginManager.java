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
    public void doLogout() {
    }
}
