package us.zoom.uinova.compose

import kotlinx.coroutines.coroutineScope
import unnamed.AnimatableFloat
import unnamed.PointerInputScope

suspend fun PointerInputScope.swipeDismissGesture(
    offsetX: AnimatableFloat,
    offsetY: AnimatableFloat
) = coroutineScope {
    swipeDismissLoop(
        pointerInput = this@swipeDismissGesture,
        offsetX = offsetX,
        offsetY = offsetY
    )
}
