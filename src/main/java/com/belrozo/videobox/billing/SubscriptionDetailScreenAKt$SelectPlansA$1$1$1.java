/*
 * A one-argument function object that holds a ConstrainedReference and a float margin for use
 * against a ConstraintScope. The untyped invoke casts its argument to ConstraintScope, so any
 * other argument type fails with ClassCastException before the typed overload runs, and it returns
 * Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstrainedReference;
import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlansA$1$1$1 extends Lambda implements Function1 {
    final ConstrainedReference $btnSubscribe;
    final float $normalMargin;

    public SubscriptionDetailScreenAKt$SelectPlansA$1$1$1(ConstrainedReference btnSubscribe, float normalMargin) {
        super(1);
        this.$btnSubscribe = btnSubscribe;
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
