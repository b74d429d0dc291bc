/*
 * Zero-argument factory that NavigationExecutorForTablet passes to LazyKt.lazy. Each invoke builds
 * a new RealTabletNavigationExecutor, and the Lazy calls it at most once per tablet executor.
 */
package com.belrozo.videobox.provider.deeplink;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RealTabletNavigationExecutorInitializer extends Lambda implements Function0 {
    public static final RealTabletNavigationExecutorInitializer INSTANCE = new RealTabletNavigationExecutorInitializer();

    RealTabletNavigationExecutorInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final RealTabletNavigationExecutor invoke() {
        return new RealTabletNavigationExecutor();
    }
}
