/*
 * Seek index built from parallel arrays of sample times and byte positions, each searched with
 * MathUtils2.floorIndex. getSeekPoints pairs the entry that lookup finds for a time with the next
 * entry when the found time is below the request. getTimeUs maps a byte position to the time
 * stored at the index found in the positions array.
 */
package unnamed;

public final class SeekTableMap implements SeekIndex {
    public final long dataSize;
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;

    public SeekTableMap(long[] timesUs, long[] positions, long durationUs, long dataSize) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        long[] times = this.timesUs;
        int index = MathUtils2.floorIndex(times, timeUs, true);
        SeekPointEntry start = new SeekPointEntry(times[index], this.positions[index]);

        // A second entry is used only when the found time is below the request and a later entry
        // exists. For example, with times 0, 1000 and 2000, if the lookup returns index 1 for
        // 1500, then 1000 < 1500 and index 1 is not last, so the pair is entries 1 and 2. If it
        // returns the last index, the entry is paired with itself.
        if (times[index] < timeUs && index != times.length - 1) {
            int nextIndex = index + 1;
            SeekPointEntry next = new SeekPointEntry(this.timesUs[nextIndex], this.positions[nextIndex]);
            return new SeekPointPair(start, next);
        }
        return new SeekPointPair(start, start);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUs(long position) {
        int frameIndex = MathUtils2.floorIndex(this.positions, position, true);
        return this.timesUs[frameIndex];
    }

    @Override
    public final long getDataSize() {
        return this.dataSize;
    }
}
