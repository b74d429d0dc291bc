/*
 * Lambda built with a float margin and an os0 reference; the generic invoke casts its argument to
 * ns0 and passes it to the typed invoke, returning Unit.INSTANCE when that returns.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import unnamed.os0;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$10$1 extends Lambda implements Function1 {
    final float $bigMargin;
    final os0 $btnSubscribe;

    /**
     * The float comes before the os0 reference in this constructor.
     */
    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$10$1(float bigMargin, os0 btnSubscribe) {
        this.$bigMargin = bigMargin;
        this.$btnSubscribe = btnSubscribe;
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        invoke((ns0) argument);
        return Unit.INSTANCE;
    }

    // Always fails with a NullPointerException.
    public final void invoke(ns0 scope) {
        throw null;
    }
}
