/*
 * Holds four boolean flags read once from a belong-ex proto and exposes them read-only; nothing
 * can change them after construction.
 */
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class CallLogBelongFlags {
    public static final int BELONG_DEFAULT = 0;
    private final boolean bmw;
    private final boolean blocked;
    private final boolean pickUp;
    private final boolean shared;

    /**
     * Each getter returns the proto flag of its own name, but through a field with another name:
     * bmw holds IsBlockedAggr, blocked holds IsPickUpAggr and pickUp holds IsBmwAggr, so keep
     * these assignments and the getters paired.
     */
    public CallLogBelongFlags(PhoneProtos.CmmCallLogEnumBelongExProto cmmCallLogEnumBelongExProto) {
        this.bmw = cmmCallLogEnumBelongExProto.getIsBlockedAggr();
        this.blocked = cmmCallLogEnumBelongExProto.getIsPickUpAggr();
        this.pickUp = cmmCallLogEnumBelongExProto.getIsBmwAggr();
        this.shared = cmmCallLogEnumBelongExProto.getIsSharedAggr();
    }

    public final boolean getBlocked() {
        return this.bmw;
    }

    public final boolean getPickUp() {
        return this.blocked;
    }

    public final boolean getBmw() {
        return this.pickUp;
    }

    public final boolean getShared() {
        return this.shared;
    }
}
