/*
 * Suspends until a pointer first goes down and returns the id of that pointer.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId

internal suspend fun AwaitPointerEventScope.awaitDownPointerId(): PointerId =
    awaitFirstDown().id
