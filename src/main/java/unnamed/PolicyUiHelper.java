/*
 * Static helpers that turn admin policy values into settings-row state and plain booleans. Most
 * apply methods read one boolean policy, disable the row when the policy is mandatory or locked,
 * and set the checkbox from the policy value. Values come from two sources: ZMPolicyDataHelper,
 * queried by numeric id, whose result must be checked with isSuccess before use, and the provider
 * from MdmPolicyHolder, which may be null. The is/get methods fall back to false when a query
 * fails or there is no provider. The policy-backed apply methods leave the views untouched when
 * they have no value to apply.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.belrozo.mdm.ZoomMdmPolicyProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.sign.IZmSignService;

public abstract class PolicyUiHelper {
    /**
     * Uses the same policy id as MeetingJoinHelper.isAutoCopyLinkEnabled, so the row and that getter read one
     * setting. The view may be null; checkedTextView may not.
     */
    public static void applyAutoCopyMeetingLinkPolicy(CheckedTextView checkedTextView, View view) {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(459);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "applyCopyInviteLinkOnStart queryBooleanPolicy failed");
            // Returning early keeps the checkbox's current enabled and checked state, so a failed
            // query never forces a value onto the row.
            return;
        }
        LogHelper.warn("ZMPolicyUIHelper", "applyCopyInviteLinkOnStart %s", Boolean.valueOf(!queryBooleanPolicy.isMandatory()));
        // A mandatory policy locks the row: isMandatory true gives enabled false. Both the
        // optional container view and the checkbox then stop responding while still showing the
        // enforced value.
        boolean enabled = !queryBooleanPolicy.isMandatory();
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        // The checked state follows the policy result whether or not the row is locked. For
        // example, mandatory=false and result=true leave an editable row that starts checked.
        checkedTextView.setChecked(queryBooleanPolicy.getResult());
    }

    public static void applyJoinLeaveTipPolicy(CheckedTextView checkedTextView, View view) {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(454);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "queryBooleanPolicy failed");
            return;
        }
        boolean enabled = !queryBooleanPolicy.isMandatory();
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        checkedTextView.setChecked(queryBooleanPolicy.getResult());
    }

    public static boolean isMdmPolicyEnabled() {
        ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
        // A null provider counts as disabled, and nothing is queried.
        if (provider == null) {
            return false;
        }
        // Both conditions must hold, so a policy that is not set returns false before its value is
        // read.
        return provider.hasPolicy(168) && provider.getBooleanPolicy(168);
    }

    public static void applyNotOpenCameraPolicy(CheckedTextView checkedTextView, View view) {
        ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
        if (provider == null) {
            return;
        }
        // Here the lock comes from isPolicyLocked rather than a mandatory flag. A locked policy
        // disables both views but still shows its value.
        boolean enabled = !provider.isPolicyLocked(170);
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        checkedTextView.setChecked(provider.getBooleanPolicy(170));
    }

    public static void applyShowNoVideoPolicy(CheckedTextView checkedTextView, View view) {
        ZoomMdmPolicyProvider provider = MdmPolicyHolder.getPolicyProvider();
        if (provider == null) {
            return;
        }
        boolean enabled = !provider.isPolicyLocked(185);
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        // The checkbox shows the inverse of policy 185: a true policy value appears unchecked, and
        // false appears checked.
        checkedTextView.setChecked(!provider.getBooleanPolicy(185));
    }

    public static boolean getBooleanPolicyValue() {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(188);
        // A failed query also returns false, so callers cannot tell a failure apart from a false
        // policy value.
        if (queryBooleanPolicy.isSuccess()) {
            return queryBooleanPolicy.getResult();
        }
        return false;
    }

    public static void applyMeetingControlsPolicy(CheckedTextView checkedTextView, View view) {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(180);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "queryBooleanPolicy failed");
            return;
        }
        boolean enabled = !queryBooleanPolicy.isMandatory();
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        checkedTextView.setChecked(queryBooleanPolicy.getResult());
    }

    public static void applyHdVideoPolicy(CheckedTextView checkedTextView, View view) {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(176);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "applyHDVideo queryBooleanPolicy failed");
            return;
        }
        boolean enabled = !queryBooleanPolicy.isMandatory();
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        checkedTextView.setChecked(queryBooleanPolicy.getResult());
    }

    public static void applyAnimatedReactionPolicy(CheckedTextView checkedTextView, View view) {
        LogHelper.info("ZMPolicyUIHelper", "applyAnimatedReaction");
        // Unlike the other apply methods, this one needs both views; if either is null, it does
        // nothing after the log line.
        if (checkedTextView == null || view == null) {
            return;
        }
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        // A missing sign service counts as not web-signed-on, which keeps the row editable.
        boolean isWebSignedOn = signService != null && signService.isWebSignedOn();
        boolean allowed = PTSettingHelper.isAnimatedReactionAllowed();
        // The row stays editable unless the user is web-signed-on and the setting is not allowed.
        // For example, signed on with allowed=false falls through to unchecked and disabled.
        if (!isWebSignedOn || allowed) {
            checkedTextView.setChecked(PTSettingHelper.isAnimatedReactionEnabled());
            view.setEnabled(true);
            return;
        }
        // When forced off, the checkbox is cleared instead of showing the stored preference.
        checkedTextView.setChecked(false);
        view.setEnabled(false);
    }

    public static boolean isAllowSyncMeetingToCalendar() {
        LogHelper.info("ZMPolicyUIHelper", "isAllowSyncMeetingToCalendar");
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(34);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "isAllowSyncMeetingToCalendar failed");
            // A failed query is treated as not allowed.
            return false;
        }
        LogHelper.info("ZMPolicyUIHelper", "isAllowSyncMeetingToCalendar boolResult==" + queryBooleanPolicy.getResult());
        return queryBooleanPolicy.getResult();
    }

    public static boolean isHideZoomPhoneBlockNumber() {
        LogHelper.info("ZMPolicyUIHelper", "hideZoomPhoneBlockNumber");
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(38);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "hideZoomPhoneBlockNumber failed");
            // A failed query is treated as not hidden.
            return false;
        }
        LogHelper.info("ZMPolicyUIHelper", "hideZoomPhoneBlockNumber boolResult==" + queryBooleanPolicy.getResult());
        return queryBooleanPolicy.getResult();
    }

    public static void applyMirrorEffectPolicy(CheckedTextView checkedTextView, View view) {
        ZMPolicyDataHelper.BooleanQueryResult queryBooleanPolicy = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(205);
        if (!queryBooleanPolicy.isSuccess()) {
            LogHelper.warn("ZMPolicyUIHelper", "applyMirrorEffect queryBooleanPolicy failed");
            return;
        }
        boolean enabled = !queryBooleanPolicy.isMandatory();
        if (view != null) {
            view.setEnabled(enabled);
        }
        checkedTextView.setEnabled(enabled);
        checkedTextView.setChecked(queryBooleanPolicy.getResult());
    }
}
