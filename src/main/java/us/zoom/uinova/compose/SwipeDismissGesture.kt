/*
 * Entry point for pointer input that wraps the swipe loop in a coroutine scope, so its fling
 * animations run as children; it suspends until the loop ends or is cancelled.
 */
package us.zoom.uinova.compose

import kotlinx.coroutines.coroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.swipeDismissGesture(
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) = coroutineScope {
    swipeDismissLoop(
        pointerInput = this@swipeDismissGesture,
        offsetX = offsetX,
        offsetY = offsetY
    )
}
