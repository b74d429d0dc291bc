/*
 * Zero-argument Function0 singleton that answers with BusinessUtils.isCciEnabled on each invoke.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.utils.BusinessUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CciEnabledCheck extends Lambda implements Function0 {
    public static final CciEnabledCheck INSTANCE = new CciEnabledCheck();

    public CciEnabledCheck() {
        // Arity 0 matches the no-argument invoke below.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // No result is stored, so each call asks again.
        return BusinessUtils.isCciEnabled();
    }
}
