/*
 * Ties a coroutine scope to lifecycle callbacks. Start does nothing, and both stop and destroy
 * cancel the scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeLifecycleObserver implements LifecycleObserver {
    public final CoroutineScope scope;

    public ScopeLifecycleObserver(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        CoroutineScope coroutineScope = this.scope;
        // A CancellableScope is cancelled through its own method. Any other scope goes through
        // ScopeCancellation.cancel with a CancelAction.
        if (coroutineScope instanceof CancellableScope) {
            ((CancellableScope) coroutineScope).cancel();
            return;
        }
        // Cancelling already on stop means a later restart does not bring this scope back.
        ScopeCancellation.cancel(coroutineScope, new CancelAction((byte) 1));
    }

    @Override
    public final void onDestroy() {
        CoroutineScope coroutineScope = this.scope;
        if (coroutineScope instanceof CancellableScope) {
            ((CancellableScope) coroutineScope).cancel();
            return;
        }
        ScopeCancellation.cancel(coroutineScope, new CancelAction((byte) 1));
    }
}
