package com.belrozo.videobox.eventbus

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import androidx.lifecycle.MutableLiveData
import org.jetbrains.annotations.ApiStatus.Experimental
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A live data that tracks, per observer, the last version it has received,
 * so that each observer gets a given version at most once.
 *
 * A sticky event hands its current value to observers that subscribe after it was set;
 * a non-sticky one only hands them values set later.
 */
open class ZmSingleDataEvent<T> : MutableLiveData<T> {

    /**
     * The global version counter for this instance.
     * Incremented every time [setValue] or [postValue] is called.
     */
    private val version = AtomicLong(0)

    /**
     * The last version each observer has received.
     * Entries are removed when the observer or its lifecycle owner goes away.
     */
    private val observerVersions = mutableMapOf<Observer<in T>, Long>()

    /** The wrapper registered with the base class for each caller's observer. */
    private val wrappers = mutableMapOf<Observer<in T>, Observer<T>>()

    /** Lock used for synchronizing access to [observerVersions]. */
    private val lock = Any()

    /**
     * Set whenever a value is set or posted.
     */
    @Experimental
    var dirty = AtomicBoolean(false)

    private val sticky: Boolean

    constructor(value: T, sticky: Boolean = false) : super(value) {
        this.sticky = sticky
    }

    constructor(sticky: Boolean = false) : super() {
        this.sticky = sticky
    }

    /**
     * Returns true if a value has been set for this live data.
     */
    private fun hasValue(): Boolean {
        return value != null
    }
    /**
     * Returns the current global version number.
     */
    fun getVersion(): Long {
        return version.get()
    }

    /**
     * Overrides the observe method to wrap the given observer in a version-aware observer.
     * The [observerVersions] map stores the latest version the observer got.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The map is keyed by the caller's observer, while the base class only sees this wrapper.
        val observerWrapper = Observer<T> { value -> notifyIfNewerLocked(this, observer, value) }
        synchronized(lock) { wrappers[observer] = observerWrapper }

        // A sticky event without a value stores no entry. A missing entry reads as version 0, so
        // the first value set later (version 1 or more) is delivered.
        if (sticky && hasValue()) {
            // Sticky: one version behind, so the current value reaches the new observer
            synchronized(lock) {
                // Example: at version 4 this stores 3. The next dispatch sees 4 > 3, delivers once
                // and stores 4.
                observerVersions[observer] = version.get() - 1
            }
        } else if (!sticky) {
            // Non-sticky: already at the current version, so the current value is skipped
            synchronized(lock) {
                observerVersions[observer] = version.get()
            }
        }

        super.observe(owner, observerWrapper)

        // Clean up the observerVersions entry when the lifecycle owner is destroyed.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            override fun onResume(owner: LifecycleOwner) {}
            override fun onPause(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(lock) {
                    observerVersions.remove(observer)
                }
            }
        })
    }

    /**
     * Overrides observeForever to wrap the given observer in a version-aware observer,
     * similar to [observe].
     */
    override fun observeForever(observer: Observer<in T>) {
        // Forever observers get no lifecycle cleanup. Their entry stays until removeObserver or a
        // clear.
        val observerWrapper = Observer<T> { value -> notifyIfNewer(this, observer, value) }
        synchronized(lock) { wrappers[observer] = observerWrapper }
        if (sticky && hasValue()) {
            // Sticky: one version behind, so the current value reaches the new observer
            synchronized(lock) {
                observerVersions[observer] = version.get() - 1
            }
        } else if (!sticky) {
            // Non-sticky: already at the current version, so the current value is skipped
            synchronized(lock) {
                observerVersions[observer] = version.get()
            }
        }

        super.observeForever(observerWrapper)
    }
    /**
     * Intercepts [postValue] (called from background thread) to increment the global version counter.
     */
    override fun postValue(value: T) {
        // The version is bumped on the calling thread, before the posted value is delivered.
        version.incrementAndGet()
        dirty.set(true)
        super.postValue(value)
    }

    /**
     * Intercepts [removeObserver] to clean up the corresponding entry in [observerVersions],
     * preventing the map from growing indefinitely.
     */
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = synchronized(lock) {
            val original = wrappers.entries.firstOrNull { it.value === observer }?.key ?: observer
            observerVersions.remove(original)
            wrappers.remove(original)
        }
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }
    /**
     * The base class removes each observer of the owner through [removeObserver], which clears its tracking.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
    }

    /**
     * Overrides setValue to increment version and set the dirty flag.
     */
    override fun setValue(value: T) {
        version.incrementAndGet()
        dirty.set(true)
        super.setValue(value)
    }

    /**
     * Delivers [value] to [observer] if it has not yet received the current version.
     */
    private fun dispatchIfNewer(observer: Observer<in T>, value: T?) {
        // This is read before the lock is taken, so a value set in between is compared against the
        // newer number.
        val currentVersion = version.get()
        synchronized(lock) {
            val lastSeenVersion = observerVersions[observer] ?: 0L
            if (currentVersion > lastSeenVersion) {
                observerVersions[observer] = currentVersion
                // onChanged runs while the lock is held. The version is recorded before the call,
                // so a value set from inside onChanged counts as newer and still reaches this
                // observer.
                observer.onChanged(value as T)
            }
        }
    }
    private fun dispatchIfNewerLocked(observer: Observer<in T>, value: T?) {
        val currentVersion = version.get()
        synchronized(lock) {
            val lastSeenVersion = observerVersions[observer] ?: 0L
            if (currentVersion > lastSeenVersion) {
                observerVersions[observer] = currentVersion
                observer.onChanged(value as T)
            }
        }
    }
    companion object {
        @JvmStatic
        fun <T> notifyIfNewerLocked(event: ZmSingleDataEvent<T>, observer: Observer<in T>, value: T?) {
            event.dispatchIfNewerLocked(observer, value)
        }
        @JvmStatic
        fun <T> notifyIfNewer(event: ZmSingleDataEvent<T>, observer: Observer<in T>, value: T?) {
            event.dispatchIfNewer(observer, value)
        }
        @JvmStatic
        fun <T> getLock(event: ZmSingleDataEvent<T>): Any {
            return event.lock
        }

        @JvmStatic
        fun <T> getObserverVersions(event: ZmSingleDataEvent<T>): MutableMap<Observer<in T>, Long> {
            return event.observerVersions
        }

    }

    fun getObserverCount(): Int {
        synchronized(lock) {
            // This counts tracked entries, not registered observers. A sticky observer added
            // before any value has no entry until its first delivery.
            return observerVersions.size
        }
    }
    /**
     * Checks whether the observer has received the current version.
     */
    fun isUpToDate(observer: Observer<in T>): Boolean {
        synchronized(lock) {
            val lastSeenVersion = observerVersions[observer] ?: 0L
            // For an observer with no entry this is true only while the version is still 0.
            return lastSeenVersion >= version.get()
        }
    }


    fun clearObserverVersions() {
        synchronized(lock) {
            observerVersions.clear()
        }
    }
}
