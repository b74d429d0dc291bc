/*
 * Holds a mutable integer page count; the companion exposes a default of zero.
 */
package us.zoom.zimmsg.event

class PageCounter(var value: Int) {

    companion object {
        private const val DEFAULT_VALUE = 0

        fun getDefaultValue(): Int = DEFAULT_VALUE
    }
}
