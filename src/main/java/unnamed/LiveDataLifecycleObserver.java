/*
 * Ties a LiveData observer to an owner's lifecycle. It counts as active from STARTED onward, is
 * removed from the LiveData once the owner is DESTROYED, and recomputes its active flag on each
 * state change.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class LiveDataLifecycleObserver extends ObserverEntry implements StateChangeObserver {
    public final LiveData liveData;
    public final LifecycleOwner2 owner;

    public LiveDataLifecycleObserver(LiveData liveData, LifecycleOwner2 f, Observer yy) {
        super(liveData, yy);
        this.liveData = liveData;
        this.owner = f;
    }

    @Override
    public final void detach() {
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isOwnedBy(LifecycleOwner2 f) {
        // Ownership is matched by identity, not by equals.
        return this.owner == f;
    }

    @Override
    public final boolean isActive() {
        return this.owner.getLifecycle().getCurrentState().isAtLeast(LifecycleState2.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 source, LifecycleState state) {
        // lastState starts as null, so the loop body runs at least once even if the state does not
        // change during setActive.
        LifecycleState2 lastState = null;
        LifecycleOwner2 currentOwner = this.owner;
        // The source and state arguments are ignored; the state is always read from the stored
        // owner.
        LifecycleState2 currentState = currentOwner.getLifecycle().getCurrentState();

        if (currentState == LifecycleState2.DESTROYED) {
            this.liveData.removeObserver(this.observer);
            return;
        }

        // Repeat until the state stops changing while the active flag is updated
        while (lastState != currentState) {
            setActive(this.isActive());
            lastState = currentState;
            currentState = currentOwner.getLifecycle().getCurrentState();
        }
    }
}
