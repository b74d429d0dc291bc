/*
 * Moves a thumbnail with each drag delta and, on release, settles it into the nearest corner of
 * the space left free inside its parent. Drag deltas are added to the two offset Animatables in
 * launched coroutines. At drag end, the free extent per axis comes from the two size states, and
 * each axis goes to zero or to that extent, depending on its side of the midpoint.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.trackThumbnailDrag(
    pointerInput: PointerInputScope,
    parentSize: MutableState<Long>,
    size: MutableState<Long>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    pointerInput.detectDragGestures(onDragStart = { }, onDragEnd = {
        // Sizes are packed as width in the high and height in the low 32 bits.
        val spaceX = (parentSize.value shr 32).toInt() - (size.value shr 32).toInt()
        val spaceY = (parentSize.value and 0xffffffffL).toInt() - (size.value and 0xffffffffL).toInt()
        launch {
            // Snap to the nearest corner of the free space.
            val middleX = spaceX / 2.0f
            val middleY = spaceY / 2.0f
            // For example, a parent width of 1000 and a thumbnail width of 200 give spaceX 800 and
            // middleX 400, so an offset of 450 settles at 800 and one of 300 settles at 0.
            val (ox, oy) = offsetX.value to offsetY.value
            when {
                ox <= middleX && oy <= middleY -> {
                    // animateTo suspends until it finishes, so the X movement completes before the
                    // Y movement starts.
                    offsetX.animateTo(0.0f)
                    offsetY.animateTo(0.0f)
                }

                ox > middleX && oy <= middleY -> {
                    offsetX.animateTo(spaceX * 1.0f)
                    offsetY.animateTo(0.0f)
                }

                ox <= middleX && oy > middleY -> {
                    offsetX.animateTo(0.0f)
                    offsetY.animateTo(spaceY * 1.0f)
                }

                ox > middleX && oy > middleY -> {
                    offsetX.animateTo(spaceX * 1.0f)
                    offsetY.animateTo(spaceY * 1.0f)
                }
            }
        }
    }, onDrag = { change, dragAmount ->
        change.consume()
        launch {
            // snapTo applies the delta without animation, so the thumbnail tracks the finger
            // directly.
            offsetX.snapTo(offsetX.value + dragAmount.x)
            offsetY.snapTo(offsetY.value + dragAmount.y)
        }
    })
}
