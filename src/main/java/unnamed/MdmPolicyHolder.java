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
}
