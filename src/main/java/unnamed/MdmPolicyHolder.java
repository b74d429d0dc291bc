package unnamed;

import android.content.Context;

import com.belrozo.videobox.VideoBoxApplication;

import us.belrozo.mdm.ZoomMdmPolicyProvider;

/**
 * Holds the app's device-management policy provider.
 */
public class MdmPolicyHolder {

    private static ZoomMdmPolicyProvider policyProvider;

    private MdmPolicyHolder() {
    }

    /** The provider, made on first use; null while the app has no context yet. */
    public static synchronized ZoomMdmPolicyProvider getPolicyProvider() {
        if (policyProvider == null) {
            Context context = VideoBoxApplication.getInstance();
            if (context == null) {
                return null;
            }
            policyProvider = new ZoomMdmPolicyProvider(context);
        }
        return policyProvider;
    }

    /**
     * The package of the app that owns the profile this app runs in (a work profile's device
     * management app), found among the active device admins; "" when the profile has no owner or
     * the app has no context yet.
     */
    public static String getProfileOwner() {
        Context context = VideoBoxApplication.getInstance();
        if (context == null) {
            return "";
        }
        android.app.admin.DevicePolicyManager dpm =
                (android.app.admin.DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        java.util.List<android.content.ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins != null) {
            for (android.content.ComponentName admin : admins) {
                if (dpm.isProfileOwnerApp(admin.getPackageName())) {
                    return admin.getPackageName();
                }
            }
        }
        return "";
    }
}
