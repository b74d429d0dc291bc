package us.zoom.business.common;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;

/**
 * Base of a callback object the native engine calls into: it is set up once (initialize) and
 * released once (unInitialize); subclasses make and free their native side around these calls.
 */
public abstract class NativeCallbackBase {

    private boolean initialized;

    @NonNull
    public abstract String getTag();

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
        LogHelper.debug(getTag(), "initialized", new Object[0]);
    }

    public void unInitialize() {
        initialized = false;
        LogHelper.debug(getTag(), "uninitialized", new Object[0]);
    }
}
