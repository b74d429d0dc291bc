/*
 * Holds values from the parent single-data event and hands each one to an observer only once the
 * owner's lifecycle reaches a minimum state, RESUMED unless given. For each delivered value,
 * observe adds a one-shot lifecycle observer that passes the value on when an event's target state
 * reaches that minimum, then removes itself.
 */
package us.zoom.zmsg.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrozo.videobox.eventbus.ZmSingleDataEvent

class LifecycleSingleLiveData<T> : ZmSingleDataEvent<T> {

    private val minState: Lifecycle.State

    constructor(
        defaultValue: T,
        notifyWhenChange: Boolean = false,
        minState: Lifecycle.State = Lifecycle.State.RESUMED
    ) : super(defaultValue, notifyWhenChange) {
        this.minState = minState
    }

    constructor(notifyWhenChange: Boolean = false, minState: Lifecycle.State = Lifecycle.State.RESUMED)
        : super(notifyWhenChange) {
        this.minState = minState
    }

    constructor(minState: Lifecycle.State = Lifecycle.State.RESUMED) : super() {
        this.minState = minState
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { data ->
            owner.lifecycle.addObserver(
                LifecycleObserverWrapper(
                    observer = observer,
                    value = data,
                    activeState = minState
                )
            )
        }
    }

    class LifecycleObserverWrapper<T>(
        private val observer: Observer<in T>,
        private val value: T,
        private val activeState: Lifecycle.State
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // With minState RESUMED, ON_START (target STARTED) keeps waiting and ON_RESUME
            // delivers; addObserver replays events, so an owner already resumed gets the value at
            // once.
            if (event.targetState.isAtLeast(activeState)) {
                observer.onChanged(value)
                source.lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // An undelivered value is dropped here.
                source.lifecycle.removeObserver(this)
            }
        }
    }


}
