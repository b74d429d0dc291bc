/*
 * Supplies constant timing values: a short duration of 300, a long duration of 400, no start delay
 * and a distance of 16.
 */
package unnamed;

public final class FixedTimingConfig implements TimingConfig {
    @Override // unnamed.TimingConfig
    public final long getShortDuration() {
        return 300;
    }

    @Override // unnamed.TimingConfig
    public final long getLongDuration() {
        return 400;
    }

    @Override // unnamed.TimingConfig
    public final long getStartDelay() {
        return 0;
    }

    @Override // unnamed.TimingConfig
    public final float getDistance() {
        return 16.0f;
    }
}
