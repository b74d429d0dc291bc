/*
 * Lets content be dragged inside a container and moved to a corner when released.
 * DraggableContainer remembers two Animatable offsets and the measured content size. dragGesture,
 * running in the outer box's pointer input, writes those offsets, and the inner box's offset
 * lambda reads them to place the content. swipeToDismissDrag moves the same kind of offsets for
 * one pointer and records its positions in a VelocityTracker.
 */
package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * coroutineScope makes every launched snap a child job, so this returns only after detectDragGestures and
 * those snaps finish.
 */
internal suspend fun PointerInputScope.dragGesture(
    width: Int,
    height: Int,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) : Unit = coroutineScope {
    this@dragGesture.detectDragGestures(
        onDragStart = {
            launch { }
        },
        onDragEnd = {
            // Snap to the corner of the half the content was released in
            launch {
                // Each threshold is half the free space on its axis; for a 1000-wide container and
                // 200-wide content, thresholdX is 400.
                val thresholdX = (this@dragGesture.size.width - width) / 2F
                val thresholdY = (this@dragGesture.size.height - height) / 2F
                val x = offsetX.value
                val y = offsetY.value
                // x and y each fall on one side of their threshold, so exactly one of the four
                // branches runs; with thresholdX 400, a release at x 450 snaps offsetX to 800.
                if (x <= thresholdX && y <= thresholdY) {
                    offsetX.snapTo(0F)
                    offsetY.snapTo(0F)
                }
                if (x > thresholdX && y <= thresholdY) {
                    offsetX.snapTo((this@dragGesture.size.width - width) * 1F)
                    offsetY.snapTo((0F))
                }
                if (x <= thresholdX && y > thresholdY) {
                    offsetX.snapTo((0F))
                    offsetY.snapTo((this@dragGesture.size.height - height) * 1F)
                }
                if (x > thresholdX && y > thresholdY) {
                    offsetX.snapTo((this@dragGesture.size.width - width) * 1F)
                    offsetY.snapTo((this@dragGesture.size.height - height) * 1F)
                }
            }
        },
        onDrag = { image, dragAmount ->
            image.consume()
            launch {
                // Offsets accumulate raw deltas with no bounds, so while dragging the content can
                // move past the container edges until release.
                offsetX.snapTo(offsetX.value + dragAmount.x)
                offsetY.snapTo(offsetY.value + dragAmount.y)
            }
        }
    )
}

/**
 * Moves the offsets by each position change of one pointer and returns drag's result unchanged.
 */
internal suspend fun AwaitPointerEventScope.swipeToDismissDrag(
    pointerId: PointerId,
    scope: CoroutineScope,
    velocityTracker: VelocityTracker,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
): Boolean {
    // The snaps are launched in the caller's scope because AwaitPointerEventScope restricts
    // suspension to its own pointer-event calls.
    return this@swipeToDismissDrag.drag(pointerId) { change ->
        scope.launch {
            offsetX.snapTo(offsetX.value + change.positionChange().x)
            offsetY.snapTo(offsetY.value + change.positionChange().y)
        }
        // The tracker receives every sampled position so the caller can read a release velocity
        // afterwards.
        velocityTracker.addPosition(
            timeMillis = change.uptimeMillis,
            position = change.position
        )
    }
}

/**
 * A full-size container whose content can be dragged with a finger; on release it snaps to the
 * corner of the half it was let go in (see dragGesture).
 */
@Composable
fun DraggableContainer(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val offsetX = remember { Animatable(0F) }
    val offsetY = remember { Animatable(0F) }
    // Stays zero until the first onSizeChanged, so corner targets before then use a zero content
    // size.
    var contentSize by remember { mutableStateOf(IntSize.Zero) }
    // Keying pointerInput on contentSize restarts dragGesture with fresh width and height whenever
    // the content is remeasured.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(contentSize) { dragGesture(contentSize.width, contentSize.height, offsetX, offsetY) }
    ) {
        // The offset lambda reads the Animatables at placement, so each snap moves the content
        // without recomposing it.
        Box(
            modifier = contentModifier
                .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                .onSizeChanged { contentSize = it },
            content = content
        )
    }
}
