package us.zoom.business.common;

import us.zoom.core.helper.LogHelper;

/**
 * A part that is switched on by initialize and off by unInitialize and remembers which it is in.
 * Subclasses do their own setup before calling super.initialize and their teardown after calling
 * super.unInitialize.
 */
public abstract class BaseInitializable {
    private boolean initialized;

    /** The name this part logs under. */
    public abstract String getTag();

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
        LogHelper.info(getTag(), "initialize");
    }

    public void unInitialize() {
        initialized = false;
        LogHelper.info(getTag(), "unInitialize");
    }
}
