/*
 * A ConstraintScope callback holding normalMargin for the divider line; the plan row creates and
 * uses it only for non-annual rows, rebuilding it when c() flags the margin or L() returns the
 * EMPTY marker.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$6$1 extends Lambda implements Function1 {
    final float $normalMargin;

    public SubscriptionDetailScreenAKt$SelectPlansA$1$2$1$1$1$6$1(float normalMargin) {
        super(1);
        this.$normalMargin = normalMargin;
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
