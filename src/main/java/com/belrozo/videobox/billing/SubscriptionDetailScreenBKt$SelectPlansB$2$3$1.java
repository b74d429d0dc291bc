/*
 * Lambda that captures one float margin when built; the generic invoke narrows its argument to
 * ns0, so only ns0 values reach the typed invoke, and it returns Unit.INSTANCE afterwards.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$3$1 extends Lambda implements Function1 {
    final float $bigMargin;

    public SubscriptionDetailScreenBKt$SelectPlansB$2$3$1(float bigMargin) {
        this.$bigMargin = bigMargin;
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
