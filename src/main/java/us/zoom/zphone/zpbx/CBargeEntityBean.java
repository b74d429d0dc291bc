/*
 * Wraps a barge entity proto as a call record. The constructor hands the parent the SIP entity
 * built by BargeEntityMapper, keeps the proto, and caches its rolling-call-dialing flag. Equality,
 * hashing and the text form all rest on the proto alone.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPbxCBargeEntityProto;

import kotlin.jvm.internal.Intrinsics;

public final class CBargeEntityBean extends NosCallRecord {
    public static final int DEFAULT_SIZE = 8;

    private final CmmPbxCBargeEntityProto proto;
    private final boolean rollingCallDialing;

    public CBargeEntityBean(CmmPbxCBargeEntityProto cmmPbxCBargeEntityProto) {
        super(BargeEntityMapper.toSipEntity(cmmPbxCBargeEntityProto));
        this.proto = cmmPbxCBargeEntityProto;
        // The flag is read once here; the proto field is final, so this cached value cannot drift
        // from it.
        this.rollingCallDialing = this.proto.getIsRollingCallDialing();
    }

    /**
     * Ignores this instance and builds a fresh bean from the given proto.
     */
    public final CBargeEntityBean copy(CmmPbxCBargeEntityProto cmmPbxCBargeEntityProto) {
        return new CBargeEntityBean(cmmPbxCBargeEntityProto);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CBargeEntityBean)) {
            return false;
        }
        CBargeEntityBean otherBean = (CBargeEntityBean) other;
        // Only the proto is compared; the cached flag is taken from it, so it needs no separate
        // check.
        if (!Intrinsics.areEqual(this.proto, otherBean.proto)) {
            return false;
        }
        return true;
    }

    public final CmmPbxCBargeEntityProto getEntity() {
        return this.proto;
    }

    public final CmmPbxCBargeEntityProto getProto() {
        return this.proto;
    }

    @Override
    public int hashCode() {
        return this.proto.hashCode();
    }

    public final boolean isRollingCallDialing() {
        return this.rollingCallDialing;
    }

    @Override
    public String toString() {
        return "CmmPbxCBargeEntityBean(proto=" + this.proto + ')';
    }
}
