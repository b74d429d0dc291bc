/*
 * Forwards a lifecycle event to observer and keeps currentState in step. Before the callback,
 * currentState drops to the state from event.e() if that one compares lower. After the callback,
 * it always becomes that state.
 */
package unnamed;

public final class LifecycleStateObserver {
    public sz2 currentState;
    public b03 observer;

    public final void dispatchStateChange(f03 owner, rz2 event) {
        sz2 targetState = event.e();
        sz2 state1 = this.currentState;
        // During the callback the observer sees the lower of the old and new state: a move down is
        // already visible, and a move up is not yet.
        if (targetState.compareTo(state1) < 0) {
            state1 = targetState;
        }
        this.currentState = state1;
        this.observer.onStateChanged(owner, event);
        this.currentState = targetState;
    }
}
