/*
 * Packs tab fields into one Int and hands out identifiers numbered from shared counters. The
 * companion keeps a low counter that starts at 255 and a high counter that starts at 31.
 * nextIdentifier and nextExtendedIdentifier take the current high value and count it down,
 * nextPacked counts the low one down, and resetCounters restores both. The Fields builders supply
 * flag, upper and lower values, but the default build packs the companion counters as they stand
 * at build time rather than the builder's own counter values.
 */
package us.zoom.android.navigation

/**
 * Packed tab identifier. Bit layout, from high to low:
 * 27 top flag, 26 extended flag, 18..25 upper field,
 * 13..17 high counter, 5..12 low counter, 0..4 lower field.
 */
class TabIdentifier private constructor(private var value: Int) : NavigationItem {
    /**
     * Starts pointing at itself, so an identifier with no successor set returns itself from
     * getNext.
     */
    private var next = this

    interface Fields {
        fun upper(): Int

        fun setUpper(upper: Int)
        fun lower(): Int
        fun setFlag(flag: Int)

        fun lowCounterValue(): Int
        fun flag(): Int
        fun highCounterValue(): Int
        fun build(): TabIdentifier {
            // Field values are not masked before shifting, so an oversized one spills into its
            // neighbours: upper 256 lands on bit 26, the extended flag. For example, flag 1, upper
            // 3, counters 31 and 255 and lower 2 give 134217728 + 786432 + 253952 + 8160 + 2 =
            // 135266274.
            return TabIdentifier(
                (flag().shl(TOP_FLAG_SHIFT))
                        or (upper().shl(UPPER_SHIFT))
                        or (highCounter.shl(HIGH_COUNTER_SHIFT))
                        or (lowCounter.shl(LOW_COUNTER_SHIFT)) or lower()
            )
        }
    }

    open class BaseIdentifier(
        private val first: Int,
        private val second: Int
    ) : Fields {

        private var upperValue = 0
        private var lowerValue = 0
        private var flagValue = 0

        override fun upper(): Int {
            return upperValue
        }

        override fun setUpper(upper: Int) {
            upperValue = upper
        }

        override fun lower(): Int {
            return lowerValue
        }

        override fun setFlag(flag: Int) {
            flagValue = flag
        }

        override fun lowCounterValue(): Int {
            return second
        }

        override fun flag(): Int {
            return flagValue
        }

        override fun highCounterValue(): Int {
            return first
        }

        /**
         * Captures the shared low counter, counts it down by one and builds a fresh BaseIdentifier
         * with this one's high counter value. Because build reads the shared counters, a low
         * counter of 255 yields an identifier whose low field holds 254. Its upper, lower and flag
         * start at 0 rather than at this identifier's values.
         */
        open fun decrementLevel(): TabIdentifier {
            val newLevel = highCounterValue()
            val currentLevel = lowCounter
            lowCounter = currentLevel - UNIT
            return BaseIdentifier(
                newLevel,
                currentLevel
            ).build()
        }
    }

    class ExtendedIdentifier(
        private val first: Int,
        private val second: Int
    ) :
        BaseIdentifier(first, second) {

        /**
         * Shadows the base class's upper value. upper and setUpper both use this field, so the
         * pair stays consistent, while lower and flag come from the base.
         */
        private var upperValue = 0

        override fun upper(): Int {
            return upperValue
        }

        override fun build(): TabIdentifier {
            val built = super.build()
            addFlags(built, EXTENDED_FLAG)
            return built
        }

        override fun lowCounterValue(): Int {
            return second
        }

        override fun highCounterValue(): Int {
            return first
        }

        override fun decrementLevel(): TabIdentifier {
            val newLevel = highCounterValue()
            val currentLevel = lowCounter
            lowCounter = currentLevel - UNIT
            return ExtendedIdentifier(
                newLevel,
                currentLevel
            ).build()
        }

        override fun setUpper(upper: Int) {
            upperValue = upper
        }
    }

    class SimpleBuilder(private val initial: Int) : Fields {

        private var upperValue = 0
        private var lowerValue = 0
        private var flagValue = 0
        private var lowCounterValue = 0
        private var highCounterValue = 0

        override fun upper(): Int {
            return upperValue
        }

        override fun setUpper(upper: Int) {
            upperValue = upper
        }

        override fun lower(): Int {
            return lowerValue
        }

        override fun setFlag(flag: Int) {
            flagValue = flag
        }

        override fun lowCounterValue(): Int {
            return lowCounterValue
        }

        override fun flag(): Int {
            return flagValue
        }

        override fun highCounterValue(): Int {
            return highCounterValue
        }

        /**
         * Ignores every field and wraps initial as the raw value.
         */
        override fun build(): TabIdentifier {
            return TabIdentifier(initial)
        }
    }

    class PackedBuilder(private val initial: Int) : Fields {
        private var upperValue = 0
        private var lowerValue = 0
        private var flagValue = 0
        private var highCounterValue = 0

        override fun upper(): Int {
            return upperValue
        }

        override fun setUpper(upper: Int) {
            upperValue = upper
        }

        override fun lower(): Int {
            return lowerValue
        }

        override fun setFlag(flag: Int) {
            flagValue = flag
        }

        /**
         * Reports initial as the low counter, but the inherited build packs the shared low counter
         * instead.
         */
        override fun lowCounterValue(): Int {
            return initial
        }

        override fun flag(): Int {
            return flagValue
        }

        override fun highCounterValue(): Int {
            return highCounterValue
        }
    }

    override fun setNext(next: TabIdentifier) {
        this.next = next
    }

    override fun getNext(): TabIdentifier {
        return next
    }

    fun toDisplayString(): String {
        val sb = StringBuilder()
        // Prints the full value, then each field in layout order separated by dashes.
        // toBinaryString drops leading zeros, so a lower field of 2 appears as 10 and an empty
        // field as 0.
        sb.append(Integer.toBinaryString(value))
        sb.append("(")
        sb.append(Integer.toBinaryString((value and TOP_FLAG) ushr TOP_FLAG_SHIFT))
        sb.append("-")
        sb.append(Integer.toBinaryString((value and EXTENDED_FLAG) ushr EXTENDED_FLAG_SHIFT))
        sb.append("-")
        sb.append(Integer.toBinaryString((value and UPPER_MASK) ushr UPPER_SHIFT))
        sb.append("-")
        sb.append(Integer.toBinaryString((value and HIGH_COUNTER_MASK) ushr HIGH_COUNTER_SHIFT))
        sb.append("-")
        sb.append(Integer.toBinaryString((value and LOW_COUNTER_MASK) ushr LOW_COUNTER_SHIFT))
        sb.append("-")
        sb.append(Integer.toBinaryString(value and LOWER_MASK))
        sb.append(")")
        return sb.toString()
    }

    fun getValue(): Int {
        return value
    }

    fun setValue(value: Int) {
        this.value = value
    }

    companion object {
        private const val NO_FLAGS = 0
        private const val UNIT = 1
        const val LOW_COUNTER_SHIFT: Int = 5
        const val HIGH_COUNTER_SHIFT: Int = 13
        const val UPPER_SHIFT: Int = 18
        const val EXTENDED_FLAG_SHIFT: Int = 26
        const val TOP_FLAG_SHIFT: Int = 27
        private const val LOWER_MASK: Int = (1 shl LOW_COUNTER_SHIFT) - UNIT
        /**
         * Subtracting LOWER_MASK from 8191 clears bits 0..4 and leaves 8160 for bits 5..12. The
         * next two masks subtract the lower power of two in the same way, giving 253952 and
         * 66846720.
         */
        private const val LOW_COUNTER_MASK: Int = (1 shl HIGH_COUNTER_SHIFT) - UNIT - LOWER_MASK
        private const val HIGH_COUNTER_MASK: Int = (1 shl UPPER_SHIFT) - UNIT - (1 shl HIGH_COUNTER_SHIFT) + UNIT
        private const val UPPER_MASK: Int = (1 shl EXTENDED_FLAG_SHIFT) - UNIT - (1 shl UPPER_SHIFT) + UNIT
        private const val EXTENDED_FLAG = 1 shl EXTENDED_FLAG_SHIFT
        private const val TOP_FLAG = 1 shl TOP_FLAG_SHIFT
        /**
         * 31 fills the 5-bit high counter field, and 255 fills the 8-bit low counter field.
         */
        private const val MAX_HIGH_COUNTER = (1 shl LOW_COUNTER_SHIFT) - UNIT
        private const val MAX_LOW_COUNTER = (1 shl (HIGH_COUNTER_SHIFT - LOW_COUNTER_SHIFT)) - UNIT

        private var lowCounter = MAX_LOW_COUNTER
        private var highCounter = MAX_HIGH_COUNTER

        fun lowerMask(): Int {
            return LOWER_MASK
        }

        fun topFlag(): Int {
            return TOP_FLAG
        }

        fun upperMask(): Int {
            return UPPER_MASK
        }

        fun unit(): Int {
            return UNIT
        }

        fun highCounterMask(): Int {
            return HIGH_COUNTER_MASK
        }

        fun lowCounterMask(): Int {
            return LOW_COUNTER_MASK
        }

        fun extendedFlag(): Int {
            return EXTENDED_FLAG
        }

        fun maxLowCounter(): Int {
            return MAX_LOW_COUNTER
        }

        fun noFlags(): Int {
            return NO_FLAGS
        }

        /**
         * Post-decrement: after resetCounters the first call gets 31 and the next gets 30. The low
         * counter stays at 255 until decrementLevel or nextPacked moves it.
         */
        fun nextIdentifier(): BaseIdentifier {
            return BaseIdentifier(
                highCounter--,
                lowCounter
            )
        }

        fun nextExtendedIdentifier(): ExtendedIdentifier {
            return ExtendedIdentifier(
                highCounter--,
                lowCounter
            )
        }

        fun nextPacked(): TabIdentifier {
            // lowCounter-- passes the old value to PackedBuilder, but build runs after the
            // decrement. With counters at 255 and 31 the packed value is 253952 + 8128 = 262080.
            return PackedBuilder(lowCounter--).build()
        }

        fun resetCounters() {
            lowCounter = MAX_LOW_COUNTER
            highCounter = MAX_HIGH_COUNTER
        }
    }
}
