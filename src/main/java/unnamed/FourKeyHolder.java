/*
 * Immutable holder of four values with value-based equality and hashing, suitable as a map or set
 * key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FourKeyHolder {
    public final Value first;
    public final Value second;
    public final Value third;
    public final Value fourth;

    public FourKeyHolder(Value value1, Value value2, Value value3, Value value4) {
        this.first = value1;
        this.second = value2;
        this.third = value3;
        this.fourth = value4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FourKeyHolder)) {
            return false;
        }
        FourKeyHolder fourKeyHolder = (FourKeyHolder) obj;
        // Fields are compared in order with null-safe equality, so two holders whose four fields
        // are all null are equal.
        if (!Intrinsics.areEqual(this.first, fourKeyHolder.first) || !Intrinsics.areEqual(this.second, fourKeyHolder.second) || !Intrinsics.areEqual(this.third, fourKeyHolder.third) || !Intrinsics.areEqual(this.fourth, fourKeyHolder.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Value value1 = this.first;
        int i = 0;
        // Combines hashes as ((h1*31 + h2)*31 + h3)*31 + h4, with null counted as 0; hashes 1, 2,
        // 3 and 4 give 31810.
        int hashCode = (value1 != null ? value1.hashCode() : 0) * 31;
        Value value2 = this.second;
        int hashCode2 = (hashCode + (value2 != null ? value2.hashCode() : 0)) * 31;
        Value value3 = this.third;
        int hashCode3 = (hashCode2 + (value3 != null ? value3.hashCode() : 0)) * 31;
        Value value4 = this.fourth;
        if (value4 != null) {
            i = value4.hashCode();
        }
        return hashCode3 + i;
    }
}
