/*
 * Narrows EventLiveData delivery to owners whose lifecycle is at least a chosen state, RESUMED by
 * default. It does this by wrapping each observer in a proxy before passing it to the parent's
 * observe, which adds its own once-only wrapper around the proxy.
 */
package us.zoom.zmsg.util

class SingleLifecycleNodeLiveData<T : Any?> : us.zoom.zmsg.util.EventLiveData<T> {

    private val state: androidx.lifecycle.Lifecycle.State

    constructor(t: T?, retainPending: Boolean = false, state: androidx.lifecycle.Lifecycle.State = androidx.lifecycle.Lifecycle.State.RESUMED) : super(t, retainPending) {
        this.state = state
    }

    constructor(retainPending: Boolean = false, state: androidx.lifecycle.Lifecycle.State = androidx.lifecycle.Lifecycle.State.RESUMED) : super(retainPending) {
        this.state = state
    }

    constructor(state: androidx.lifecycle.Lifecycle.State = androidx.lifecycle.Lifecycle.State.RESUMED) : this(false, state)

    override fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T?>) {
        // Only deliver while the owner is at least in the configured state
        var lambdaFunc: ((T?) -> Unit) = func@{ event ->
            if (!owner.lifecycle.currentState.isAtLeast(state)) {
                // The parent's pending flag is already cleared when this check runs. So a value
                // dropped here, for example while the owner is only STARTED, is not delivered
                // again once the owner reaches the required state.
                return@func
            }

            observer.onChanged(event)
        }

        val observerProxy = androidx.lifecycle.Observer(lambdaFunc)

        super.observe(owner, observerProxy)
    }
}
