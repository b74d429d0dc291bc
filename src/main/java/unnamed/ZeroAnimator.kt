/*
 * Moves a float value toward zero one frame at a time with a vectorized animation spec, passing
 * each frame's change to onFrame. The last frame time and the last velocity are kept between
 * frames and reset in finally, and running blocks overlapping calls.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.roundToLong

class ZeroAnimator(
    animationSpec: AnimationSpec<Float>,
) {
    val vectorizedSpec: VectorizedAnimationSpec<AnimationVector1D> = animationSpec.vectorize(Float.VectorConverter)
    var lastFrameTimeNanos = Long.MIN_VALUE
    var lastVelocity: AnimationVector1D = ZeroVector
    var running: Boolean = false
    var value: Float = 0f

    suspend fun animateToZero(
        onFrame: (valueDelta: Float) -> Unit,
        onFinished: () -> Unit
    ) {
        // A second call made while one is running throws IllegalStateException.
        check(!running) { "animateToZero called while previous animation is running" }
        running = true
        // A missing MotionDurationScale means normal speed, 1.
        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
        try {
            while (true) {
                // The loop stops once the value is within 0.01 of zero.
                if (abs(value) < 0.01f) break
                withFrameNanos { frameTimeNanos ->
                    if (lastFrameTimeNanos == Long.MIN_VALUE) {
                        lastFrameTimeNanos = frameTimeNanos
                    }
                    val currentValue = AnimationVector1D(value)
                    // A scale of 0 jumps to the spec's full duration so the value lands at once;
                    // otherwise the elapsed time is divided by the scale, so 16 ms at scale 2
                    // gives 8 ms.
                    val playTimeNanos = if (durationScale == 0f) {
                        vectorizedSpec.getDurationNanos(currentValue, ZeroVector, lastVelocity)
                    } else {
                        ((frameTimeNanos - lastFrameTimeNanos) / durationScale).roundToLong()
                    }
                    // Each frame restarts the spec from the current value and the carried
                    // velocity.
                    val newValue = vectorizedSpec.getValueFromNanos(playTimeNanos, currentValue, ZeroVector, lastVelocity).value
                    lastVelocity = vectorizedSpec.getVelocityFromNanos(playTimeNanos, currentValue, ZeroVector, lastVelocity)
                    lastFrameTimeNanos = frameTimeNanos
                    // The delta is the old value minus the new one, so going from 10 to 7 passes
                    // 3.
                    val delta = value - newValue
                    value = newValue
                    onFrame(delta)
                }
                // onFinished runs after every loop frame as well as after the final snap.
                onFinished()
                // A zero duration scale finishes after a single frame
                if (durationScale == 0f) break
            }

            // Snap whatever is left to zero in one last frame
            if (abs(value) != 0f) {
                // Whatever is left is passed as one delta, so 0.005 is sent as 0.005 and the value
                // becomes 0.
                withFrameNanos {
                    onFrame(value)
                    value = 0f
                }
                onFinished()
            }
        } finally {
            // This reset gives the next call a fresh baseline and a zero velocity.
            lastFrameTimeNanos = Long.MIN_VALUE
            lastVelocity = ZeroVector
            running = false
        }
    }

    companion object {
        val ZeroVector = AnimationVector1D(0f)
    }
}
