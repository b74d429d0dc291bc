/*
 * Zero-argument Function0 singleton that answers with BusinessUtils.isZClipsEnabled each time it
 * is invoked.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZClipsCheck extends Lambda implements Function0 {
    public static final ZClipsCheck INSTANCE = new ZClipsCheck();

    public ZClipsCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Nothing is cached here.
        return BusinessUtils.isZClipsEnabled();
    }
}
