/*
 * One-argument lambda capturing two os0 references and a float margin; its bridge casts the
 * argument to ns0, calls the typed invoke, then returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import unnamed.os0;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$3$1 extends Lambda implements Function1 {
    final os0 $colDesc;
    final float $normalMargin;
    final os0 $vwSelectPlan;

    /**
     * The constructor takes vwSelectPlan before colDesc, the reverse of the field order, so
     * callers must pass arguments in this order.
     */
    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$3$1(os0 vwSelectPlan, os0 colDesc, float normalMargin) {
        this.$vwSelectPlan = vwSelectPlan;
        this.$colDesc = colDesc;
        this.$normalMargin = normalMargin;
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // Any argument that is not ns0 throws ClassCastException here.
        invoke((ns0) argument);
        return Unit.INSTANCE;
    }

    // Always fails with a NullPointerException.
    public final void invoke(ns0 scope) {
        throw null;
    }
}
