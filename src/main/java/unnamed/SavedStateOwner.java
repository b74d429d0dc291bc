/*
 * Adapts a RegistryOwner into a lifecycle and saved-state owner. Most calls forward directly to
 * the registry owner, while the lifecycle object and the saved-state controller are created lazily
 * and cached. At construction, a Bundle stored under the SavedStateRegistry key is restored into a
 * new controller, and a provider is registered under that same key.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class SavedStateOwner implements ix4, SavedStateHolder {
    public final RegistryOwner registryOwner;
    public i03 lifecycleRegistry;
    public SavedStateController savedStateController;

    public SavedStateOwner(RegistryOwner registryOwner) {
        this.registryOwner = registryOwner;

        // If the stored value is not a Bundle, the controller stays null, and
        // getSavedStateRegistry later creates it with a null restore.
        Object savedStateObj = registryOwner.consumeRestoredState("androidx.savedstate.SavedStateRegistry");
        if (savedStateObj instanceof Bundle) {
            Bundle bundle = (Bundle) savedStateObj;
            if (savedStateController == null) {
                SavedStateRegistryFactory factory = new SavedStateRegistryFactory(this, new RestoreCallback(this, (byte) 0));
                savedStateController = new SavedStateController(factory);
                savedStateController.restore(bundle);
            }
        }

        registryOwner.registerProvider("androidx.savedstate.SavedStateRegistry", new ff(this, (byte) 28));
    }

    @Override
    public final ProviderRegistration a(String key, Function0 provider) {
        return registryOwner.registerProvider(key, provider);
    }

    @Override
    public final Map b() {
        return registryOwner.getProviders();
    }

    @Override
    public final boolean e(Object key) {
        return registryOwner.consumeValue(key);
    }

    @Override
    public final Object f(String key) {
        return registryOwner.consumeRestoredState(key);
    }

    @Override
    public final Lifecycle getLifecycle() {
        i03 reg = lifecycleRegistry;
        if (reg == null) {
            // Built on first access with this as owner, then reused on later calls.
            reg = new i03(this, false);
            lifecycleRegistry = reg;
        }
        return reg;
    }

    @Override
    public final SavedStateRegistryRef getSavedStateRegistry() {
        SavedStateController controller = savedStateController;
        if (controller == null) {
            SavedStateRegistryFactory factory = new SavedStateRegistryFactory(this, new RestoreCallback(this, (byte) 0));
            controller = new SavedStateController(factory);
            savedStateController = controller;
            // A null restore covers the case where the constructor found no Bundle, so a registry
            // is still returned.
            controller.restore(null);
        }
        return controller.savedStateRegistry;
    }
}
