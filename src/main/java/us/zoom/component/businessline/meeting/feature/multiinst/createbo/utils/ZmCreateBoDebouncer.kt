/*
 * Debounces actions: each debounce call cancels any pending job and starts a new one in the given
 * scope, so only the last of closely spaced actions runs after delayMillis.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ZmCreateBoDebouncer(
    private val delayMillis: Long = 500L
) {
    private var debounceJob: Deferred<Unit>? = null

    fun debounce(scope: CoroutineScope, action: () -> Unit) {
        debounceJob?.cancel()
        debounceJob = scope.async {
            delay(delayMillis)
            if (isActive) action()
        }
    }
}
