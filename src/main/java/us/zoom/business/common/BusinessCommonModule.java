package us.zoom.business.common;

import androidx.annotation.NonNull;

import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;

/**
 * The base of the business modules: a named module for one main board that remembers whether it is
 * initialized. Subclasses set up their own parts around the base calls.
 */
public class BusinessCommonModule implements ZmModule {

    @NonNull
    private final String name;
    @NonNull
    private final ZmMainboardType mainboardType;
    private volatile boolean initialized;

    public BusinessCommonModule(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        this.name = name;
        this.mainboardType = mainboardType;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public ZmMainboardType getMainboardType() {
        return mainboardType;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public void unInitialize() {
        initialized = false;
    }
}
