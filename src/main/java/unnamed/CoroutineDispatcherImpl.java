/*
 * Marks a ScopedCoroutine as a Job2, passing the context and active flag straight to the
 * superclass.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineDispatcherImpl extends ScopedCoroutine implements Job2 {
    public CoroutineDispatcherImpl(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, active);
    }
}
