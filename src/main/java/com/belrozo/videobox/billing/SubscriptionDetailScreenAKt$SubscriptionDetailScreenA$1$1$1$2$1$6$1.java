package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import unnamed.GuidelineAnchor;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$6$1 extends Lambda implements Function1 {
    final GuidelineAnchor $centerHorGuideline;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$6$1(GuidelineAnchor centerHorGuideline) {
        super(1);
        this.$centerHorGuideline = centerHorGuideline;
    }

    /**
     * Bridge cast: an argument that is not a ConstraintBlockScope throws ClassCastException, and
     * the result is always Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        invoke((ConstraintBlockScope) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ConstraintBlockScope scope) {
        throw null;
    }
}
