package us.zoom.zmsg.util

class SingleLifecycleNodeLiveData<T : Any?> : us.zoom.zmsg.util.EventLiveData<T> {

    private val state: unnamed.LifecycleState2

    constructor(t: T?, retainPending: Boolean = false, state: unnamed.LifecycleState2 = unnamed.LifecycleState2.RESUMED) : super(t, retainPending) {
        this.state = state
    }

    constructor(retainPending: Boolean = false, state: unnamed.LifecycleState2 = unnamed.LifecycleState2.RESUMED) : super(retainPending) {
        this.state = state
    }

    /**
     * Uses retainPending = false: a value set before observe is not delivered to this observer.
     */
    constructor(state: unnamed.LifecycleState2 = unnamed.LifecycleState2.RESUMED) : this(false, state)

    override fun observe(owner: unnamed.LifecycleOwner2, observer: unnamed.LiveDataObserver<in T?>) {
        // Only deliver while the owner is at least in the configured state
        var lambdaFunc: ((T?) -> Unit) = func@{ event ->
            if (!owner.lifecycle.currentState.isAtLeast(state)) {
                // Base dispatch has already cleared the pending flag, so an event skipped here is
                // lost, not redelivered.
                return@func
            }

            observer.onChanged(event)
        }

        val observerProxy = unnamed.LiveDataObserver(lambdaFunc)

        super.observe(owner, observerProxy)
    }
}
