/*
 * Constraint-block function object that holds only the select text's LayoutReference. Its Object
 * entry point casts the argument to ConstraintBlockScope, calls the typed invoke, and returns
 * Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintBlockScope;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$8$1 extends Lambda implements Function1 {
    /**
     * Fixed at construction and shared by every invocation.
     */
    final LayoutReference $txtSelect;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$8$1(LayoutReference txtSelect) {
        super(1);
        this.$txtSelect = txtSelect;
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
