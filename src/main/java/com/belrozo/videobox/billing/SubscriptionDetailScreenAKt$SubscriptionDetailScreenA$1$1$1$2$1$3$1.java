/*
 * Constraint-block function object that captures a title LayoutReference, a horizontal
 * GuidelineAnchor and two margin values. Its Object entry point casts the argument to
 * ConstraintBlockScope, runs the typed invoke, and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import unnamed.GuidelineAnchor;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$3$1 extends Lambda implements Function1 {
    final LayoutReference $colTitle;
    final float $bigMargin;
    final GuidelineAnchor $centerHorGuideline;
    final float $bigMargin24dp;

    /**
     * Arguments arrive as reference, bigMargin24dp, guideline, bigMargin, which does not match the
     * field order. The two floats share a type, so swapping them at the call site would compile
     * without complaint.
     */
    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$3$1(LayoutReference colTitle, float bigMargin24dp, GuidelineAnchor centerHorGuideline, float bigMargin) {
        super(1);
        this.$colTitle = colTitle;
        this.$bigMargin24dp = bigMargin24dp;
        this.$centerHorGuideline = centerHorGuideline;
        this.$bigMargin = bigMargin;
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
