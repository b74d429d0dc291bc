/*
 * Emits every index stored in a BitIndexSet to a sink. It first emits each entry of the optional
 * large set, then each set bit i of lowBits as baselineIndex + i, then each set bit of highBits as
 * baselineIndex + i + 64. Within each 64-bit word, the indices come out in ascending order.
 */
package unnamed

internal class BitFlagCollector(
    private val source: BitIndexSet,
) {

    internal suspend fun collect(collector: IndexSink) {
        val highBits = source.highBits
        val baselineIndex = source.baselineIndex
        val lowBits = source.lowBits

        source.largeBitSet?.let { bits -> bits.forEach { collector.emit(it) } }

        if (lowBits != 0L) {
            for (i in 0 until 64) {
                val mask = 1L shl i
                val isSet = lowBits and mask != 0L

                if (isSet) { // Bit is set → emit corresponding index
                    val uniqueIndex = baselineIndex + i

                    collector.emit(uniqueIndex)
                }
            }
        }

        // The lazy message returns from collect, so a zero highBits ends collection early instead
        // of throwing.
        check(highBits != 0L) { return }

        for (i in 0 until 64) {
            val mask = 1L shl i
            val isSet = highBits and mask != 0L

            if (isSet) {
                // For example, baselineIndex 100 with bit 3 set in highBits emits 167.
                val uniqueIndex = baselineIndex + i + 64L

                collector.emit(uniqueIndex)
            }
        }
    }
}
