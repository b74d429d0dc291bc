package us.zoom.uinova.compose

import kotlinx.coroutines.CoroutineScope
import unnamed.AnimatableFloat
import unnamed.DecayCalculator
import unnamed.DecaySpec
import unnamed.DispatchingFunction
import unnamed.FloatVector
import unnamed.PointerInputScope
import unnamed.PointerInputScopeImpl

/**
 * Both axes use the same decay calculator and spec, so each axis is judged and animated the same
 * way.
 */
internal suspend fun CoroutineScope.flingSwipe(
    pointerInput: PointerInputScope,
    offsetX: AnimatableFloat,
    velocityX: Float,
    offsetY: AnimatableFloat,
    velocityY: Float
) {
    val decayCalculator = DecayCalculator(pointerInput)
    val decaySpec = DecaySpec(decayCalculator)

    val horizontalFling = (DispatchingFunction(decayCalculator, 26.toByte())
        .compute(FloatVector(offsetX.value), FloatVector(velocityX)) as FloatVector).value

    // The size is packed: width in the high 32 bits, height in the low 32 bits
    val screenWidth = (pointerInput as PointerInputScopeImpl).size
    // Shifting right by 32 keeps the width; for example, a 1080-wide screen gives a threshold of
    // -1080.
    val screenWidthInt = (screenWidth shr 32).toInt()

    // Animates only when the computed fling value passes beyond minus the width, with -width as
    // the lower bound.
    if (horizontalFling < -screenWidthInt) {
        offsetX.setLowerBound(-screenWidthInt.toFloat())
        offsetX.animateDecay(velocityX, decaySpec)
    }

    val verticalFling = (DispatchingFunction(decayCalculator, 26.toByte())
        .compute(FloatVector(offsetY.value), FloatVector(velocityY)) as FloatVector).value

    // toInt keeps only the low 32 bits, which hold the height.
    val screenHeight = (pointerInput as PointerInputScopeImpl).size.toInt()

    if (verticalFling < -screenHeight) {
        offsetY.setLowerBound(-screenHeight.toFloat())
        offsetY.animateDecay(velocityY, decaySpec)
    }
}
