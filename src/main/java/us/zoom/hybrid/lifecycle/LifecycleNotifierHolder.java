/*
 * Keeps at most one LifecycleNotifier, creating it on the first get() and reusing it until remove
 * clears it.
 */
package us.zoom.hybrid.lifecycle;

import us.zoom.hybrid.Holder;

/**
 * Lazily creates and caches the lifecycle notifier.
 */
public final class LifecycleNotifierHolder implements Holder<LifecycleEvents> {
    private LifecycleEvents notifier;

    @Override
    public LifecycleEvents get() {
        if (notifier == null) {
            notifier = new LifecycleNotifier();
        }
        return notifier;
    }

    @Override
    public void remove(LifecycleEvents queries) {
        // The argument is ignored: any call drops the cached instance, and the next get() creates
        // a new one.
        notifier = null;
    }
}
