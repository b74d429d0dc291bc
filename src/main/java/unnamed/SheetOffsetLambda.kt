package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

/**
 * Returns normally only when targetValue has no entry in animationScope.a.
 */
internal fun sheetOffset(
    velocity: SheetState,
    element: Float,
    animation: ys1,
): suspend f9.(SheetAnchors, SheetValue) -> Unit = { animationScope, targetValue ->
    val offset = animationScope.a[targetValue] ?: Float.NaN
    if (!offset.isNaN()) {
        // A target value with an anchor position always fails here.
        throw NullPointerException()
    }
}
