package com.belrozo.videobox.sdk;

import androidx.annotation.Nullable;

/**
 * Holds the app's meeting screen delegate while it is set. The meeting screen asks it about scene
 * changes; the SDK clears it when a meeting is cleaned up.
 */
public class SDKUIDelegateHolder {

    private static final SDKUIDelegateHolder instance = new SDKUIDelegateHolder();

    @Nullable
    private SDKUIDelegate delegate;

    public static SDKUIDelegateHolder getInstance() {
        return instance;
    }

    public void setDelegate(@Nullable SDKUIDelegate delegate) {
        this.delegate = delegate;
    }

    @Nullable
    public SDKUIDelegate getDelegate() {
        return delegate;
    }
}
