/*
 * Holds one bound activity with a mutable flag marking whether it is in front;
 * ShareSourceInitializer keeps a list of these, its lifecycle observer flips the flag, and
 * DefaultActivityProvider reads it.
 */
package com.belrozo.videobox.conference.ui.share.source;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

final class AttachedActivityInfo {

    private final FragmentActivity activity;
    private boolean isActive;

    public AttachedActivityInfo(FragmentActivity activity, boolean z) {
        this.activity = activity;
        this.isActive = z;
    }

    /**
     * Bit 1 of the mask keeps the current activity and bit 2 keeps the current flag; for example
     * mask 2 with activity B gives a copy holding B and this entry's flag.
     */
    public static AttachedActivityInfo copy$default(AttachedActivityInfo attachedActivityInfo, FragmentActivity fragmentActivity, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            fragmentActivity = attachedActivityInfo.activity;
        }
        if ((i & 2) != 0) {
            z = attachedActivityInfo.isActive;
        }
        return attachedActivityInfo.copy(fragmentActivity, z);
    }

    public final FragmentActivity component1() {
        return this.activity;
    }

    public final boolean component2() {
        return this.isActive;
    }

    public final AttachedActivityInfo copy(FragmentActivity activity, boolean isActive) {
        return new AttachedActivityInfo(activity, isActive);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttachedActivityInfo)) {
            return false;
        }
        AttachedActivityInfo attachedActivityInfo = (AttachedActivityInfo) other;
        // Both fields count, so the list removal in the lifecycle observer drops the first entry
        // with the same activity and the same flag.
        return Intrinsics.areEqual(this.activity, attachedActivityInfo.activity) && this.isActive == attachedActivityInfo.isActive;
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final boolean getIsActive() {
        return this.isActive;
    }

    public final void setActive(boolean z) {
        this.isActive = z;
    }

    @Override
    public int hashCode() {
        // Equals 31 times the activity hash plus 1231 for true or 1237 for false, so hash 10 while
        // active gives 1541.
        return Boolean.hashCode(this.isActive) + (this.activity.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AttachedActivityInfo(activity=" + this.activity + ", isActive=" + this.isActive + ")";
    }
}
