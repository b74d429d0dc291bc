/*
 * For each axis, predicts where a spline decay from the release velocity would settle and lets the
 * offset decay there only if that point is past one full container width or height in the negative
 * direction. Because animateDecay suspends, the vertical check waits for the horizontal animation
 * to finish.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.flingSwipe(
    pointerInput: PointerInputScope,
    offsetX: Animatable<Float, AnimationVector1D>,
    velocityX: Float,
    offsetY: Animatable<Float, AnimationVector1D>,
    velocityY: Float
) {
    val decaySpec = splineBasedDecay<Float>(pointerInput)

    val horizontalFling = decaySpec.calculateTargetValue(offsetX.value, velocityX)

    // For example, a 1080-wide screen gives a threshold of -1080.
    val screenWidthInt = pointerInput.size.width

    if (horizontalFling < -screenWidthInt) {
        // Example: a predicted -1500 with width 1080 starts the animation, but this bound stops it
        // at -1080.
        offsetX.updateBounds(lowerBound = -screenWidthInt.toFloat())
        offsetX.animateDecay(velocityX, decaySpec)
    }

    val verticalFling = decaySpec.calculateTargetValue(offsetY.value, velocityY)

    val screenHeight = pointerInput.size.height

    if (verticalFling < -screenHeight) {
        offsetY.updateBounds(lowerBound = -screenHeight.toFloat())
        offsetY.animateDecay(velocityY, decaySpec)
    }
}
