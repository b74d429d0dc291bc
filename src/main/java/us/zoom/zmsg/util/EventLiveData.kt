/*
 * Delivers each value set through setValue at most once across all observers, because they share
 * one pending flag. setValue raises the flag, and the first wrapped observer to clear it with
 * compareAndSet gets the value. Unless retainPending is set, observe clears the flag, so a value
 * set before registration is not replayed.
 */
package us.zoom.zmsg.util

import java.util.concurrent.atomic.AtomicBoolean

open class EventLiveData<T> : androidx.lifecycle.MutableLiveData<T?> {
    companion object {
        private fun <T : Any?> dispatchIfPending(event: EventLiveData<T>, observer: androidx.lifecycle.Observer<in T?>, value: T?) {
            if (event.pendingFlag.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    constructor(value: T?, retainPending: Boolean = false) : super(value) {
        this.retainPending = retainPending
    }
    constructor(retainPending: Boolean = false) {
        this.retainPending = retainPending
    }

    /**
     * 待处理的标记
     */
    var pendingFlag: AtomicBoolean = AtomicBoolean(false)

    private val retainPending: Boolean
    override fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T?>) {
        if (!retainPending) {
            pendingFlag.set(false)
        }
        super.observe(owner, androidx.lifecycle.Observer<T?> { value -> dispatchIfPending(this, observer, value) })
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue because observers are dispatched synchronously
        // inside that call and must find it set.
        pendingFlag.set(true)
        super.setValue(value)
    }
}
