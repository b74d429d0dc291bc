/*
 * Repeats forever: wait for a press, pass that pointer and a fresh velocity tracker to the drag
 * handler, read the release velocity, start a fling, then wait for the next press. It ends only
 * when its coroutine is cancelled.
 */
package us.zoom.uinova.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

internal suspend fun CoroutineScope.swipeDismissLoop(
    pointerInput: PointerInputScope,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) {
    var pointerId = pointerInput.awaitPointerEventScope { awaitDownPointerId() }

    do {
        // A new tracker on each pass keeps samples from an earlier drag out of this velocity.
        val velocityTracker = VelocityTracker()

        pointerInput.awaitPointerEventScope {
            swipeToDismissDrag(
                pointerId = pointerId,
                scope = this@swipeDismissLoop,
                velocityTracker = velocityTracker,
                offsetX = offsetX,
                offsetY = offsetY
            )
        }

        val maximumVelocity = Velocity(Float.MAX_VALUE, Float.MAX_VALUE)
        val velocityX = velocityTracker.calculateVelocity(maximumVelocity).let { it.x }
        val velocityY = velocityTracker.calculateVelocity(maximumVelocity).let { it.y }

        // The fling runs as a child coroutine that is never awaited, so the next press can be
        // awaited while an offset is still animating.
        async {
            flingSwipe(
                pointerInput = pointerInput,
                offsetX = offsetX,
                velocityX = velocityX,
                offsetY = offsetY,
                velocityY = velocityY
            )
        }

        pointerId = pointerInput.awaitPointerEventScope { awaitDownPointerId() }
    } while (true)
}
