/*
 * Constraint-block function object that captures a horizontal guideline, the select text's
 * LayoutReference, and divider, normal and big margins. Its Object entry point casts the argument
 * to ConstraintBlockScope, calls the typed invoke, and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import unnamed.GuidelineAnchor;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$7$1 extends Lambda implements Function1 {
    final float $bigMargin;
    final GuidelineAnchor $centerHorGuideline;
    final LayoutReference $txtSelect;
    final float $normalMargin;
    final float $dividerMargin;

    /**
     * It holds the same five values as the block built in the 5$1 file, but the order here is
     * guideline, dividerMargin, txtSelect, normalMargin, bigMargin. An argument list copied from
     * that block would silently swap the margins.
     */
    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$7$1(GuidelineAnchor centerHorGuideline, float dividerMargin, LayoutReference txtSelect, float normalMargin, float bigMargin) {
        super(1);
        this.$centerHorGuideline = centerHorGuideline;
        this.$dividerMargin = dividerMargin;
        this.$txtSelect = txtSelect;
        this.$normalMargin = normalMargin;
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
