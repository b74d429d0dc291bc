/*
 * A one-argument callback that carries normalMargin, colPlans and itemHeight for use with a
 * ConstraintScope. The untyped invoke casts its receiver to ConstraintScope, calls the typed
 * overload and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstrainedReference;
import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlansA$1$3$1 extends Lambda implements Function1 {
    final ConstrainedReference $colPlans;
    final float $itemHeight;
    final float $normalMargin;

    /**
     * Parameter order differs from field order: normalMargin comes first, then colPlans and
     * itemHeight, so swapping the two floats at a call site would compile without error.
     */
    public SubscriptionDetailScreenAKt$SelectPlansA$1$3$1(float normalMargin, ConstrainedReference colPlans, float itemHeight) {
        super(1);
        this.$normalMargin = normalMargin;
        this.$colPlans = colPlans;
        this.$itemHeight = itemHeight;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        invoke((ConstraintScope) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(ConstraintScope constraintScope) {
        throw null;
    }
}
