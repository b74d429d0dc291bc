/*
 * Holds fixed limits for an event store and gives them value semantics: equals compares all five
 * fields, hashCode mixes the same five, and toString prints them by name.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * Constructor order is batch size, timeout, storage size, clean-up age, blob size, so DEFAULT
     * means a batch of 200, a 10000 ms timeout, 10485760 bytes (10 MiB) of storage, a clean-up age
     * of 604800000 and 81920 bytes (80 KiB) per row.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 10000, 10485760L, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * Argument order differs from field order: the two ints come first, then the two longs, then
     * the per-row blob size.
     */
    public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs, long maxStorageSizeInBytes,
            long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) o;
            if (maxStorageSizeInBytes == other.maxStorageSizeInBytes && loadBatchSize == other.loadBatchSize
                    && criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs
                    && eventCleanUpAge == other.eventCleanUpAge && maxBlobByteSizePerRow == other.maxBlobByteSizePerRow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long size = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XORing its high and low 32-bit halves. The seed 0xf4243
        // equals the 1000003 multiplier used between fields, and every field that equals compares
        // is mixed in, so equal configs always hash alike.
        int hash = ((((int) (size >>> 32 ^ size) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long age = this.eventCleanUpAge;
        return (hash ^ (int) (age >>> 32 ^ age)) * 1000003 ^ maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=")
                .append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow=");
        return builder.append(maxBlobByteSizePerRow).append("}").toString();
    }
}
