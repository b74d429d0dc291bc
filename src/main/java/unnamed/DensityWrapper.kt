/*
 * Delegates every Density member to the wrapped one and adds a gate: runUntilIdle holds the lock,
 * cancel releases it and marks closed, and awaitSettled waits for that release.
 */
package unnamed

class DensityWrapper(val delegate: Density) : Density by delegate {
    val lock = SuspendMutex(false)

    var closed = false
    var cancelled = false

    fun cancel() {
        closed = true

        if (lock.isLocked()) {
            // Unlock, if locked
            lock.unlock(null)
        }
    }

    suspend fun runUntilIdle() {
        lock.lock()

        closed = false
        cancelled = false
    }

    suspend fun awaitSettled(): Boolean {
        if (!closed && !cancelled) {
            lock.lock()
            lock.unlock(null)
        }

        return closed
    }
}
