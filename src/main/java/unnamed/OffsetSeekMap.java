/*
 * Delays a wrapped TimedSpec by x. Before playTime reaches x, value and velocity stay at their
 * initial values; from then on the delegate is queried at playTime - x. The duration is the
 * delegate's plus x. Example: with x 100, playTime 250 queries the delegate at 150, and playTime
 * 50 returns initialValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetSeekMap implements TimedSpec {

    public final TimedSpec delegate;
    public final long x;

    public OffsetSeekMap(TimedSpec delegate, long x) {
        this.delegate = delegate;
        this.x = x;
    }

    @Override
    public final boolean isInfinite() {
        return this.delegate.isInfinite();
    }

    @Override
    public final long durationNanos(ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        return this.delegate.durationNanos(initialValue, targetValue, initialVelocity) + this.x;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetSeekMap)) {
            return false;
        }
        OffsetSeekMap other = (OffsetSeekMap) obj;
        if (other.x != this.x || !Intrinsics.areEqual(other.delegate, this.delegate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines x with the delegate's hash, so instances equal by equals share a hash code.
        return Long.hashCode(this.x) + this.delegate.hashCode() * 31;
    }

    @Override
    public final ValueVector velocityAt(long playTime, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        long delay = this.x;
        // A playTime equal to x already reaches the delegate, at time 0.
        if (playTime < delay) {
            return initialVelocity;
        }
        return this.delegate.velocityAt(playTime - delay, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final ValueVector valueAt(long playTime, ValueVector initialValue, ValueVector targetValue, ValueVector initialVelocity) {
        long delay = this.x;
        if (playTime < delay) {
            return initialValue;
        }
        return this.delegate.valueAt(playTime - delay, initialValue, targetValue, initialVelocity);
    }
}
