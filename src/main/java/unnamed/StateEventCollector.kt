/*
 * Watches main-pass pointer events forever and, for mouse pointers only, shows the hover state on
 * enter and dismisses it on exit.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateEventCollector(
    private val scope: CoroutineScope,
    private val state: HoverState
)
{
    // Reacts to a mouse pointer entering or leaving the element
    suspend fun AwaitPointerEventScope.start(): Nothing {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // Only the first change's pointer type is checked, and the event is not consumed.
            if (event.changes[0].type == PointerType.Mouse) {
                when (event.type) {
                    // show is launched in the scope so the loop keeps reading events, while
                    // dismiss runs inline; other event types are ignored.
                    PointerEventType.Enter -> scope.launch { state.show() }
                    PointerEventType.Exit -> state.dismiss()
                }
            }
        }
    }
}
