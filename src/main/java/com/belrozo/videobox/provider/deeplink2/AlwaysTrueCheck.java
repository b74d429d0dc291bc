/*
 * Singleton Function0 with no inputs whose condition holds unconditionally.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AlwaysTrueCheck extends Lambda implements Function0 {
    public static final AlwaysTrueCheck INSTANCE = new AlwaysTrueCheck();

    public AlwaysTrueCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Autoboxed to Boolean.TRUE on each call.
        return true;
    }
}
