/*
 * Zero-argument Function0 singleton that answers with BusinessUtils.isZappEnabled on every invoke.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZappCheck extends Lambda implements Function0 {
    public static final ZappCheck INSTANCE = new ZappCheck();

    public ZappCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Re-read on each call.
        return BusinessUtils.isZappEnabled();
    }
}
