/*
 * Constraint-block function object that carries two screen heights, two margins and a layout
 * reference. Its Object entry point casts the argument to ConstraintBlockScope, calls the typed
 * invoke, and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$10$1 extends Lambda implements Function1 {
    final int $deviceScreenHeight;
    final float $bigMargin;
    final float $normalMargin;
    final LayoutReference $vwSelectPlan;
    final int $uiScreenHeight;

    /**
     * The parameter order differs from the field order. The two heights come first, then
     * bigMargin, the select-plan reference and normalMargin, and callers must pass them in exactly
     * that sequence because the floats cannot be told apart by type.
     */
    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$10$1(int deviceScreenHeight, int uiScreenHeight, float bigMargin, LayoutReference vwSelectPlan, float normalMargin) {
        super(1);
        this.$deviceScreenHeight = deviceScreenHeight;
        this.$uiScreenHeight = uiScreenHeight;
        this.$bigMargin = bigMargin;
        this.$vwSelectPlan = vwSelectPlan;
        this.$normalMargin = normalMargin;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        invoke((ConstraintBlockScope) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ConstraintBlockScope scope) {
        throw null;
    }
}
