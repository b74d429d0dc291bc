package us.belrozo.mdm;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

/**
 * Policies an organisation pushes to the app through device management (the managed app
 * restrictions of Android). A policy is keyed by its number; a policy the admin set can't be
 * changed by the user.
 */
public class ZoomMdmPolicyProvider {

    private final Context context;

    public ZoomMdmPolicyProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    private Bundle getPolicies() {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle policies = manager == null ? null : manager.getApplicationRestrictions();
        return policies == null ? Bundle.EMPTY : policies;
    }

    public boolean hasPolicy(int policyId) {
        return getPolicies().containsKey(String.valueOf(policyId));
    }

    /** The policy's value; false when the admin didn't set it. */
    public boolean getBooleanPolicy(int policyId) {
        return getPolicies().getBoolean(String.valueOf(policyId), false);
    }

    /** A policy the admin set is locked: the user can't change the matching setting. */
    public boolean isPolicyLocked(int policyId) {
        return hasPolicy(policyId);
    }
}
