package us.zoom.uinova.compose

import unnamed.AwaitPointerEventScope
import unnamed.PointerId
import unnamed.awaitFirstDown

/**
 * Suspends until the first pointer goes down and returns that pointer's id.
 */
internal suspend fun AwaitPointerEventScope.awaitDownPointerId(): PointerId =
    awaitFirstDown().id
