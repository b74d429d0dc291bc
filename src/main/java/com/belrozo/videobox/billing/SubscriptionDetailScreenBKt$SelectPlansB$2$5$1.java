/*
 * One-argument lambda capturing two float margins, an os0 reference and a ts0 value at
 * construction; its bridge casts the argument to ns0 and returns Unit.INSTANCE after the typed
 * invoke.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import unnamed.os0;
import kotlin.Unit;
import unnamed.ts0;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$5$1 extends Lambda implements Function1 {
    final float $normalMargin;
    final os0 $colPlans;
    final float $bigMargin;
    final ts0 $centerVerGuideline;

    /**
     * Callers must pass normalMargin, the os0, bigMargin and the ts0 in this order; both margins
     * are floats, so swapping them still compiles.
     */
    public SubscriptionDetailScreenBKt$SelectPlansB$2$5$1(float normalMargin, os0 colPlans, float bigMargin, ts0 centerVerGuideline) {
        this.$normalMargin = normalMargin;
        this.$colPlans = colPlans;
        this.$bigMargin = bigMargin;
        this.$centerVerGuideline = centerVerGuideline;
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // A non-ns0 argument throws ClassCastException before the typed invoke runs.
        invoke((ns0) argument);
        return Unit.INSTANCE;
    }

    // Always fails with a NullPointerException.
    public final void invoke(ns0 scope) {
        throw null;
    }
}
