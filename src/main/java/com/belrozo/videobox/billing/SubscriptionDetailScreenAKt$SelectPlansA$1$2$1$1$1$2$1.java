/*
 * Holds the radio reference and the small margin for the label column's ConstraintScope callback.
 * The plan row constructs a fresh instance when either f(rdbPlan) or c(smallMargin) reports true,
 * or L() returns the EMPTY marker; otherwise the earlier object is reused.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstrainedReference;
import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$2$1 extends Lambda implements Function1 {
    final ConstrainedReference $rdbPlan;
    final float $smallMargin;

    public SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$2$1(ConstrainedReference rdbPlan, float smallMargin) {
        super(1);
        this.$rdbPlan = rdbPlan;
        this.$smallMargin = smallMargin;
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
