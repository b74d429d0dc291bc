package us.zoom.presentmode.viewer.data

/**
 * The zoom steps of a viewed share, smallest first: [Minimum] is as far as the share zooms out, [Default] the
 * share fitted to its view. A factor between or beyond the steps matches the largest step it reaches.
 */
enum class ZoomFactor(val value: Double) {
    Minimum(0.5),
    Default(1.0);

    /** Whether [factor] reaches this step and no larger one. */
    fun isMatched(factor: Double): Boolean = matchedFactor(factor) == this

    /** The largest step that [factor] reaches ([Minimum] below all steps). */
    fun matchedFactor(factor: Double): ZoomFactor = entries.lastOrNull { it.value <= factor } ?: Minimum
}
