/*
 * Wraps an EventSink and forwards each message until cancel is called, after which deliveries are
 * dropped. The flag is an AtomicBoolean, so a cancel made on another thread is seen by later
 * deliver calls.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableDelegate implements EventSink {

    public final EventSink delegate;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public CancellableDelegate(EventSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void deliver(EventMessage message) {
        if (!cancelled.get()) {
            delegate.deliver(message);
        }
    }

    public final void cancel() {
        cancelled.set(true);
    }
}
