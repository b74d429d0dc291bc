/*
 * Keeps one mutable reference to a viewport provider; it is null until setProvider runs and again
 * after clearProvider, so readers must handle null.
 */
package us.zoom.presentmode.viewer.datasource;

import us.zoom.presentmode.common.api.provider.ViewportProvider;

public final class ProviderHolder {
    public static final int STABLE = 8;
    private ViewportProvider provider;

    public void setProvider(ViewportProvider provider) {
        this.provider = provider;
    }

    public void clearProvider() {
        provider = null;
    }

    public ViewportProvider getProvider() {
        return provider;
    }
}
