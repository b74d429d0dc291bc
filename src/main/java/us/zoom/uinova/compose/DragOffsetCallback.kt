/*
 * Wraps a coroutine scope as a function taking an Offset; each invocation launches a new coroutine
 * in that scope.
 */
package us.zoom.uinova.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset

private class DragOffsetCallback(private val scope: CoroutineScope) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        scope.launch {
        }
    }
}
