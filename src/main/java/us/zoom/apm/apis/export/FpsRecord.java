/*
 * Immutable value holding an average FPS, a slow rate and a frozen rate as ints, with value
 * equality, hashing and a readable toString. copy builds a new record from three explicit values.
 * copy$default takes any value whose mask bit is set from an existing record instead. component1
 * to component3 return the fields in declaration order for destructuring.
 */
package us.zoom.apm.apis.export;

public final class FpsRecord {
    private final int avgFps;
    private final int slowRate;
    private final int frozenRate;

    public final FpsRecord copy(int fpsAvg, int slowRate, int frozenRate) {
        return new FpsRecord(fpsAvg, slowRate, frozenRate);
    }

    /**
     * Bit 1 takes avgFps, bit 2 slowRate and bit 4 frozenRate from record. For example, mask 5
     * with arguments (0, 12, 0) on record (60, 3, 1) yields (60, 12, 1). The marker is unused.
     */
    public static FpsRecord copy$default(FpsRecord record, int fpsAvg, int slowRate, int frozenRate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fpsAvg = record.avgFps;
        }

        if ((mask & 2) != 0) {
            slowRate = record.slowRate;
        }

        if ((mask & 4) != 0) {
            frozenRate = record.frozenRate;
        }

        return record.copy(fpsAvg, slowRate, frozenRate);
    }

    @Override
    public String toString() {
        return "ZMFpsRecord(avgFps=" + this.avgFps + ", slowRate=" + this.slowRate + ", frozenRate=" + this.frozenRate + ")";
    }

    @Override
    public int hashCode() {
        int result = this.avgFps;
        // Integer.hashCode returns the int itself, so the result is (avgFps*31 + slowRate)*31 +
        // frozenRate. For (60, 3, 1): 60*961 + 93 + 1 = 57754. Overflow simply wraps.
        result = Integer.hashCode(result) * 31 + Integer.hashCode(this.slowRate);
        result = result * 31 + Integer.hashCode(this.frozenRate);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof FpsRecord) {
            FpsRecord record = (FpsRecord)other;
            if (this.avgFps != record.avgFps) {
                return false;
            } else if (this.slowRate != record.slowRate) {
                return false;
            } else {
                return this.frozenRate == record.frozenRate;
            }
        } else {
            return false;
        }
    }

    public final int component1() {
        return this.avgFps;
    }

    public final int component2() {
        return this.slowRate;
    }

    public final int component3() {
        return this.frozenRate;
    }

    public final int getAvgFps() {
        return this.avgFps;
    }

    public final int getFrozenRate() {
        return this.frozenRate;
    }

    public final int getSlowRate() {
        return this.slowRate;
    }

    public FpsRecord(int fpsAvg, int slowRate, int frozenRate) {
        this.avgFps = fpsAvg;
        this.slowRate = slowRate;
        this.frozenRate = frozenRate;
    }
}
