/*
 * Immutable pair of a call id and an integer type with value-based equals and hashCode; getType
 * and getTypeValue, like getId and getIdValue, return the same field.
 */
package us.zoom.zphone.zpbx.conference;

import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class MergeCallUnitBean {
    public static final int $stable = 0;
    private final String id;
    private final int type;

    public MergeCallUnitBean(String id, int type) {
        this.id = id;
        this.type = type;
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
        // Intrinsics.areEqual compares the ids null-safely, and then the types must match as well.
        if (!Intrinsics.areEqual(this.id, mergeCallUnitBean.id)) {
            return false;
        }
        return this.type == mergeCallUnitBean.type;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the id's hash plus the type: id "a" (hash 97) with type 2 gives 97
        // * 31 + 2 = 3009.
        return Integer.hashCode(this.type) + (this.id.hashCode() * 31);
    }

    @Override
    public String toString() {
        String id = this.id;
        return MessageFormatter.concat("MergeCallUnitBean(id=", id, ", type=", this.type, ")");
    }

    /**
     * Uses only the arguments, not this instance's values.
     */
    public final MergeCallUnitBean copy(String id, int type) {
        return new MergeCallUnitBean(id, type);
    }

    public final String getId() {
        return this.id;
    }
}
