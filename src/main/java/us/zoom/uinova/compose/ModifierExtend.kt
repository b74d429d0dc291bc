package us.zoom.uinova.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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
                // The threshold is the midpoint of the travel range. With a 1000 container and 200
                // content, x runs 0..800, so x up to 400 snaps to 0 and larger x snaps to 800.
                val thresholdX = (this@dragGesture.size.width - width) / 2F
                val thresholdY = (this@dragGesture.size.height - height) / 2F
                val x = offsetX.value
                val y = offsetY.value
                // The four checks are disjoint, so exactly one pair of snaps runs. A value equal
                // to the threshold goes to 0.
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
                // Deltas are added unclamped, so the offset can leave the range until the release
                // snap.
                offsetX.snapTo(offsetX.value + dragAmount.x)
                offsetY.snapTo(offsetY.value + dragAmount.y)
            }
        }
    )
}

internal suspend fun AwaitPointerEventScope.swipeToDismissDrag(
    pointerId: PointerId,
    scope: CoroutineScope,
    velocityTracker: VelocityTracker,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
): Boolean {
    return this@swipeToDismissDrag.drag(pointerId) { change ->
        scope.launch {
            offsetX.snapTo(offsetX.value + change.positionChange().x)
            offsetY.snapTo(offsetY.value + change.positionChange().y)
        }
        velocityTracker.addPosition(
            timeMillis = change.uptimeMillis,
            position = change.position
        )
    }
}
