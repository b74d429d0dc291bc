/*
 * Holds four long values as an immutable value. The constructor fills first through fourth in
 * argument order, even though the fields are declared starting from second. copy derives a new
 * instance slot by slot, equals compares each slot through PackedValues.areEqual, and hashCode
 * mixes all four slots.
 */
package unnamed;

public final class OverridableQuad {
    public final long second;
    public final long third;
    public final long fourth;
    public final long first;

    public OverridableQuad(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    // A value of 16 keeps the current value for that slot.
    public final OverridableQuad copy(long j, long j2, long j3, long j4) {
        // Example: on (1, 2, 3, 4), copy(16, 9, 16, 16) yields (1, 9, 3, 4). Because 16 always
        // means keep, copy can never set a slot to 16; only the constructor can.
        long j5 = j != 16 ? j : this.first;
        long j6 = j2 != 16 ? j2 : this.second;
        long j7 = j3 != 16 ? j3 : this.third;
        if (j4 == 16) {
            j4 = this.fourth;
        }
        return new OverridableQuad(j5, j6, j7, j4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof OverridableQuad)) {
                OverridableQuad overridableQuad = (OverridableQuad) obj;
                long j = overridableQuad.first;
                int m = ColorSupport.token;
                return PackedValues.areEqual(this.first, j) && PackedValues.areEqual(this.second, overridableQuad.second) && PackedValues.areEqual(this.third, overridableQuad.third) && PackedValues.areEqual(this.fourth, overridableQuad.fourth);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int m = ColorSupport.token;
        // Seeds with first times 31, then folds in second and third through
        // BuilderFlagHelper.mixHash, and adds the hash of fourth last.
        int k = BuilderFlagHelper.mixHash(BuilderFlagHelper.mixHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
        return Long.hashCode(this.fourth) + k;
    }
}
