/*
 * Constraint-block function object that captures a horizontal guideline, the select text's
 * LayoutReference, and divider, big and normal margins. Its Object entry point casts the argument
 * to ConstraintBlockScope, calls the typed invoke, and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import unnamed.GuidelineAnchor;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$5$1 extends Lambda implements Function1 {
    final float $bigMargin;
    final GuidelineAnchor $centerHorGuideline;
    final LayoutReference $txtSelect;
    final float $normalMargin;
    final float $dividerMargin;

    /**
     * The guideline comes first and the select reference fourth. Three of the five values are
     * floats, so the compiler cannot catch swapped margins; keep the order dividerMargin,
     * bigMargin, then normalMargin.
     */
    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$5$1(GuidelineAnchor centerHorGuideline, float dividerMargin, float bigMargin, LayoutReference txtSelect, float normalMargin) {
        super(1);
        this.$centerHorGuideline = centerHorGuideline;
        this.$dividerMargin = dividerMargin;
        this.$bigMargin = bigMargin;
        this.$txtSelect = txtSelect;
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
