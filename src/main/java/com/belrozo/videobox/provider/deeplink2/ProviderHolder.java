/*
 * Holds a Function0 factory, rejecting null at construction, and returns it unchanged from
 * getFactory.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

public final class ProviderHolder {
    public static final int stable = 0;
    private final Function0 factory;

    public ProviderHolder(Function0 factory) {
        // A null factory throws NullPointerException here.
        factory.getClass();
        this.factory = factory;
    }

    public final Function0 getFactory() {
        return factory;
    }
}
