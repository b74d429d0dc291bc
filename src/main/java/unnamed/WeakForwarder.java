/*
 * Forwards set changes to a weakly held KeyedObserver, so the registry keeps no strong link to the
 * target. Once the target has been collected, the next change makes this forwarder remove itself
 * from its owning registry instead of forwarding.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Set;

public final class WeakForwarder extends SetObserver {
    public final ObserverRegistry owner;
    public final WeakReference target;

    public WeakForwarder(ObserverRegistry registry, KeyedObserver observer) {
        // A null observer fails here with a NullPointerException before any field is set; the
        // forwarder takes the observer's key.
        super(Objects.requireNonNull(observer).key);
        this.owner = registry;
        this.target = new WeakReference(observer);
    }

    @Override
    public final void onChanged(Set set) {
        // A null set throws here, before the target is looked up.
        set.getClass();
        SetObserver observer = (SetObserver) this.target.get();
        if (observer == null) {
            // The target is gone, so this forwarder unregisters itself; after that, this registry
            // no longer calls it with changes.
            this.owner.remove(this);
        } else {
            observer.onChanged(set);
        }
    }
}
