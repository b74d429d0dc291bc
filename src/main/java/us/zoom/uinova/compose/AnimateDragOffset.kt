/*
 * Loops until its coroutine is cancelled, reading each first pointer down in a fresh pointer-event
 * scope and handing its position to a launched child, so waiting for the next press never waits on
 * the animation.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Animates towards the position of every new pointer down.
internal suspend fun CoroutineScope.animateDragOffset(
    pointerInput: PointerInputScope,
    animatedOffset: Animatable<Offset, AnimationVector2D>,
) {
    while (true) {
        val offset = pointerInput.awaitPointerEventScope {
            awaitFirstDown().position
        }
        // animateTo cancels any animation already running on the same Animatable, so the latest
        // press wins.
        launch {
            animatedOffset.animateTo(offset)
        }
    }
}
