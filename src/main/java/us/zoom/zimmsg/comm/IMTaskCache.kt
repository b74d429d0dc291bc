package us.zoom.zimmsg.comm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Collects keys of work to do and runs [action] once for a batch of them: [request] runs at once,
 * [requestIn] waits [delayMillis] in the given scope so that the keys asked for meanwhile run
 * together. A [gate] that answers false drops the requests.
 */
class IMTaskCache<K>(
    private val delayMillis: Long,
    private val action: @JvmSuppressWildcards (List<K>) -> Unit,
) {
    private val pendingKeys = LinkedHashSet<K>()
    private var pendingJob: Job? = null

    /** Whether requests run now; set by [attachToLifecycle]. */
    var gate: () -> Boolean = { true }

    /** Runs the action now for [key] and the keys waiting. */
    fun request(key: K) {
        pendingKeys.add(key)
        pendingJob?.cancel()
        pendingJob = null
        flush()
    }

    /** Runs the action after the delay, in [scope], for [key] and the keys asked for until then. */
    fun requestIn(scope: CoroutineScope, key: K) {
        pendingKeys.add(key)
        if (pendingJob?.isActive == true) {
            return
        }
        pendingJob = scope.launch {
            delay(delayMillis)
            pendingJob = null
            flush()
        }
    }

    /** Drops the keys waiting and the delayed run. */
    fun cancel() {
        pendingJob?.cancel()
        pendingJob = null
        pendingKeys.clear()
    }

    private fun flush() {
        if (pendingKeys.isEmpty()) {
            return
        }
        val keys = pendingKeys.toList()
        pendingKeys.clear()
        if (gate()) {
            action(keys)
        }
    }
}

/**
 * Ties [cache] to [owner]: requests run only while [gate] allows them, and the waiting ones are
 * dropped when the owner is destroyed or [scope] (the scope the delayed runs use) ends.
 */
fun <K> attachToLifecycle(
    cache: IMTaskCache<K>,
    owner: LifecycleOwner,
    scope: CoroutineScope,
    gate: () -> Boolean,
) {
    cache.gate = gate
    scope.coroutineContext[Job]?.invokeOnCompletion { cache.cancel() }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            cache.cancel()
        }
    })
}
