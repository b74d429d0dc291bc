/*
 * Reads two boolean policies by numeric id through ZMPolicyDataHelper. Each method returns true
 * only when its query succeeds and the stored value is true. A failed query counts as disabled.
 */
package us.zoom.component.businessline.meeting.utils;

import com.belrozo.videobox.util.ZMPolicyDataHelper;

public final class PolicyUtils {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "ZmPolicyUtils";
    public static final PolicyUtils INSTANCE = new PolicyUtils();

    private PolicyUtils() {
    }

    public final boolean isPolicy205Enabled() {
        ZMPolicyDataHelper.BooleanQueryResult queryResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205);
        if (queryResult.isSuccess()) {
            return queryResult.getResult();
        }
        return false;
    }

    public final boolean isPolicy462Enabled() {
        ZMPolicyDataHelper.BooleanQueryResult queryResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(462);
        if (queryResult.isSuccess()) {
            return queryResult.getResult();
        }
        return false;
    }
}
