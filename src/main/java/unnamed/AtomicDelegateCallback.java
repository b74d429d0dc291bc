/*
 * Forwards launch and unregister calls to a ResultLauncher held in a shared AtomicReference, so
 * the real launcher can be set after this wrapper is created.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class AtomicDelegateCallback extends ResultLauncher {
    public final AtomicReference delegateRef;

    public AtomicDelegateCallback(AtomicReference atomicReference) {
        this.delegateRef = atomicReference;
    }

    @Override
    public final void launch(Object obj) {
        ResultLauncher delegate = (ResultLauncher) this.delegateRef.get();
        if (delegate != null) {
            delegate.launch(obj);
        } else {
            Intrinsics.throwIllegalState("Operation cannot be started before fragment is in created state");
        }
    }

    @Override
    public final void unregister() {
        // getAndSet(null) clears the reference atomically, so only one caller unregisters the
        // delegate, and later launch calls throw.
        ResultLauncher delegate = (ResultLauncher) this.delegateRef.getAndSet(null);
        if (delegate != null) {
            delegate.unregister();
        }
    }
}
