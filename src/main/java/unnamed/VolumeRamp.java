/*
 * Maps a time in milliseconds to a volume. It is zero before startTimeMs, then a fade-in capped at
 * half volume. Once sustainStartMs is non-negative and reached, it becomes a ramp from 1 -
 * sustainLevel rising by sustainLevel over releaseDurationMs.
 */
package unnamed;

public final class VolumeRamp {
    public short fadeInMs;
    public short fadeOutMs;
    public float minVolume;
    public int releaseDurationMs;
    public float sustainLevel;
    public long startTimeMs;
    public long endTimeMs;
    public long sustainStartMs;

    public final float getVolumeAt(long j) {
        long j2 = this.startTimeMs;
        if (j < j2) {
            return 0.0f;
        }
        long j3 = this.sustainStartMs;
        if (j3 < 0 || j < j3) {
            // Example: with fadeInMs 200, a time 100 ms after the start gives clamp(0.5) * 0.5 =
            // 0.25. A negative sustainStartMs keeps this phase indefinitely.
            return Numbers.clamp(((float) (j - j2)) / ((float) this.fadeInMs), 0.0f, 1.0f) * 0.5f;
        }
        float f2 = this.sustainLevel;
        // Example: with sustainLevel 0.4 and releaseDurationMs 1000, 500 ms into this phase gives
        // 0.5 * 0.4 + 0.6 = 0.8.
        return Numbers.clamp(((float) (j - j3)) / ((float) this.releaseDurationMs), 0.0f, 1.0f) * f2 + (1.0f - f2);
    }
}
