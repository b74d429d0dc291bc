/*
 * Identifies a shared-content stream by conference instance, user ID and share source ID. It is an
 * immutable value whose equality, hashing and string form use all three fields. It also offers
 * positional accessors, a copy with optional field overrides, and a validity check on the instance
 * type and source ID.
 */
package us.zoom.component.businessline.meeting.render;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class ShareStreamID {
    public static final int STABLE = 8;
    private final ConfInstInfo confInstInfo;
    private final long shareSourceID;
    private final long userID;

    public ShareStreamID(ConfInstInfo confInstInfo, long userID, long shareSourceID) {
        this.confInstInfo = confInstInfo;
        this.userID = userID;
        this.shareSourceID = shareSourceID;
    }

    /**
     * Each set mask bit replaces the passed argument with this instance's field: bit 1 for
     * confInstInfo, bit 2 for userID, bit 4 for shareSourceID. For example, mask 5 keeps the
     * instance and source and takes the new userID.
     */
    public static ShareStreamID copy$default(ShareStreamID shareStreamID, ConfInstInfo confInstInfo, long userID, long shareSourceID,
                                             int mask, Object obj) {
        if ((mask & 1) != 0) {
            confInstInfo = shareStreamID.confInstInfo;
        }
        if ((mask & 2) != 0) {
            userID = shareStreamID.userID;
        }
        if ((mask & 4) != 0) {
            shareSourceID = shareStreamID.shareSourceID;
        }
        return shareStreamID.copy(confInstInfo, userID, shareSourceID);
    }

    /**
     * The component accessors follow constructor order: component1 returns confInstInfo,
     * component2 returns userID, component3 returns shareSourceID.
     */
    public final long component2() {
        return this.userID;
    }

    public final long component3() {
        return this.shareSourceID;
    }

    public final ConfInstInfo component1() {
        return this.confInstInfo;
    }

    public final long getShareSourceIdValue() {
        return this.shareSourceID;
    }

    public final long getUserIdValue() {
        return this.userID;
    }

    /**
     * Valid only when the instance type is nonzero and shareSourceID is nonzero. userID is not
     * checked, so user 0 with source 7 under type 1 counts as valid.
     */
    public final boolean isValid() {
        return !(this.confInstInfo.getConfInstType() == 0) && this.shareSourceID != 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareStreamID)) {
            return false;
        }
        ShareStreamID other = (ShareStreamID) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) {
            return false;
        }
        if (this.userID != other.userID) {
            return false;
        }
        return this.shareSourceID == other.shareSourceID;
    }

    /**
     * Computes (hash(conf) * 31 + hash(userID)) * 31 + hash(sourceID). This covers the same three
     * fields as equals, so equal IDs hash alike.
     */
    public int hashCode() {
        return Long.hashCode(this.shareSourceID) + (this.confInstInfo.hashCode() * 31 + Long.hashCode(
                this.userID)) * 31;
    }

    public String toString() {
        ConfInstInfo confInstInfo = this.confInstInfo;
        long userID = this.userID;
        return "ShareStreamID(confInstInfo=" + confInstInfo + ", userID=" + userID + ", shareSourceID=" + this.shareSourceID + ")";
    }

    /**
     * Always builds a new instance; the receiver's fields are not consulted here.
     */
    public final ShareStreamID copy(ConfInstInfo confInstInfo, long userID, long shareSourceID) {
        return new ShareStreamID(confInstInfo, userID, shareSourceID);
    }

    public final ConfInstInfo getConfInstInfo() {
        return this.confInstInfo;
    }
}
