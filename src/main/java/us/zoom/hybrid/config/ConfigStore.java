package us.zoom.hybrid.config;

import java.util.HashMap;

import us.zoom.hybrid.Holder;

/**
 * Lazily creates the provider behind the config service. It has no values of its own: each read
 * gets a new empty map (pages get their values from the provider given to their bridge).
 */
public final class ConfigStore implements Holder<JsConfigProvider> {
    private JsConfigProvider provider;

    @Override
    public JsConfigProvider get() {
        if (provider == null) {
            provider = HashMap::new;
        }
        return provider;
    }

    @Override
    public void remove(JsConfigProvider instance) {
        provider = null;
    }
}
