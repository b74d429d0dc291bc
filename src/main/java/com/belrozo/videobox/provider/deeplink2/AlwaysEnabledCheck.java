/*
 * Zero-argument Function0 singleton whose invoke reports a condition that is met on every call.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AlwaysEnabledCheck extends Lambda implements Function0 {
    public static final AlwaysEnabledCheck INSTANCE = new AlwaysEnabledCheck();

    public AlwaysEnabledCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // No state is read, so the result is always true.
        return true;
    }
}
