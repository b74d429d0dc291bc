/*
 * Registers an activity-result launcher once the fragment reaches its pre-attach callback. It
 * generates a result key, gets a ResultRegistry from the contract provider, registers the
 * fragment, registry and options under that key, and stores the returned launcher in the shared
 * AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultRegistrar extends PreAttachListener {
    public final androidx.fragment.app.Fragment activity;
    public final EventListener contract;
    public final AtomicReference resultRef;
    public final ResultContract registry;
    public final ViewActionListener options;

    public ActivityResultRegistrar(androidx.fragment.app.Fragment activity, EventListener contract, AtomicReference resultRef, ResultContract registry, ViewActionListener options) {
        this.activity = activity;
        this.contract = contract;
        this.resultRef = resultRef;
        this.registry = registry;
        this.options = options;
    }

    @Override
    public final void onPreAttached() {
        String key = this.activity.generateActivityResultKey();
        ResultRegistry tempContract = (ResultRegistry) contract.provide(null);
        ResultLauncher result = tempContract.register(key, this.activity, this.registry, this.options);
        // Other holders of resultRef can see the launcher only after this callback has run.
        resultRef.set(result);
    }
}
