package us.zoom.uinova.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AnimatableFloat
import unnamed.PointerInputScope
import unnamed.awaitDown

// Animates towards the position of every new pointer down.
internal suspend fun CoroutineScope.animateDragOffset(
    pointerInput: PointerInputScope,
    animatedOffset: AnimatableFloat,
) {
    // Runs until cancelled.
    while (true) {
        val offset = pointerInput.awaitPointerEventScope {
            awaitDown().position
        }
        // Launched so the loop awaits the next down without waiting for this animation.
        launch {
            animatedOffset.animateTo(offset)
        }
    }
}
