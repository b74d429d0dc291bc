/*
 * A LongCombiner that ignores both inputs and returns one fixed value. All instances are equal and
 * share a hash derived from the float 1.0 shown in toString.
 */
package unnamed;

public final class FixedScale implements LongCombiner {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FixedScale) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(1.0f);
    }

    @Override
    public final long combine(long j, long j2) {
        return 4575657222473777152L;
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
