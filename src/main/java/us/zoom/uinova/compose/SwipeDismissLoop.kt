package us.zoom.uinova.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.AnimatableFloat
import unnamed.PointerInputScope
import unnamed.PointerInputScopeImpl
import unnamed.VelocityTracker2
import unnamed.velocityOf

internal suspend fun CoroutineScope.swipeDismissLoop(
    pointerInput: PointerInputScope,
    offsetX: AnimatableFloat,
    offsetY: AnimatableFloat
) {
    var pointerId = (pointerInput as PointerInputScopeImpl).awaitPointerEventScope { awaitDownPointerId() }

    do {
        // A fresh tracker for each gesture keeps earlier samples out of this velocity.
        val velocityTracker = VelocityTracker2()

        (pointerInput as PointerInputScopeImpl).awaitPointerEventScope {
            trackSwipe(
                pointerId = pointerId,
                scope = this@swipeDismissLoop,
                velocityTracker = velocityTracker,
                offsetX = offsetX,
                offsetY = offsetY
            )
        }

        // The Float.MAX_VALUE caps leave the measured velocity effectively unclamped.
        val maximumVelocity = velocityOf(Float.MAX_VALUE, Float.MAX_VALUE)
        val velocityX = velocityTracker.calculate(maximumVelocity).let { it.x }
        val velocityY = velocityTracker.calculate(maximumVelocity).let { it.y }

        // Runs async so a new press can be picked up while the fling is still animating.
        async {
            flingSwipe(
                pointerInput = pointerInput,
                offsetX = offsetX,
                velocityX = velocityX,
                offsetY = offsetY,
                velocityY = velocityY
            )
        }

        // The loop never exits, so it waits for the next down to start another swipe.
        pointerId = (pointerInput as PointerInputScopeImpl).awaitPointerEventScope { awaitDownPointerId() }
    } while (true)
}
