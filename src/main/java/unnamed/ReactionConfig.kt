package unnamed

import kotlin.random.Random

/**
 * Timing of one floating reaction: how long it rises through the view, and where across the view
 * it starts (a fraction of the free width).
 */
object ReactionConfig {
    private const val DURATION_MS = 3500L

    /** A new timing on each read: the same duration, a new random start position. */
    @JvmStatic
    val TIMING: Timing
        get() = Timing(DURATION_MS, Random.nextFloat())

    class Timing(val duration: Long, val randomFactor: Float)
}
