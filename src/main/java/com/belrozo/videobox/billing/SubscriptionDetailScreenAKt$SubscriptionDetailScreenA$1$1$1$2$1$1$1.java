/*
 * One-argument function object that holds a single LayoutReference for a constraint block. Its
 * Object entry point casts the argument to ConstraintBlockScope, runs the typed invoke with it,
 * and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$1$1 extends Lambda implements Function1 {
    /**
     * Set once at construction, so every call sees the same reference.
     */
    final LayoutReference $colDesc;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$1$1(LayoutReference colDesc) {
        super(1);
        this.$colDesc = colDesc;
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
