package us.zoom.zphone.zpbx.conference;

import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of an id and a type. equals and hashCode use both.
 */
public final class MergeCallUnitBean {
    public static final int $stable = 0;
    private final String id;
    private final int type;

    public MergeCallUnitBean(String id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Mask bit 1 keeps the source id and bit 2 keeps the source type. For example, mask 3 returns
     * a copy equal to the source.
     */
    public static MergeCallUnitBean copy$default(MergeCallUnitBean mergeCallUnitBean, String id, int type, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = mergeCallUnitBean.id;
        }
        if ((mask & 2) != 0) {
            type = mergeCallUnitBean.type;
        }
        return mergeCallUnitBean.copy(id, type);
    }

    public final int getType() {
        return this.type;
    }

    public final String getIdValue() {
        return this.id;
    }

    public final int getTypeValue() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MergeCallUnitBean)) {
            return false;
        }
        MergeCallUnitBean mergeCallUnitBean = (MergeCallUnitBean) obj;
        if (!Intrinsics.areEqual(this.id, mergeCallUnitBean.id)) {
            return false;
        }
        return this.type == mergeCallUnitBean.type;
    }

    @Override
    public int hashCode() {
        // Needs a non-null id. Example: id "a" (hash 97) with type 2 gives 2 + 97 * 31 = 3009.
        return Integer.hashCode(this.type) + (this.id.hashCode() * 31);
    }

    @Override
    public String toString() {
        String id = this.id;
        return MessageFormatter.concat("MergeCallUnitBean(id=", id, ", type=", this.type, ")");
    }

    public final MergeCallUnitBean copy(String id, int type) {
        return new MergeCallUnitBean(id, type);
    }

    public final String getId() {
        return this.id;
    }
}
