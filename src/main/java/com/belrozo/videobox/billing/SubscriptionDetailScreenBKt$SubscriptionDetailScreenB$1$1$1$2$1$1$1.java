package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import unnamed.os0;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$1$1 extends Lambda implements Function1 {
    final os0 $colTitle;

    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$1$1(os0 colTitle) {
        this.$colTitle = colTitle;
        super(1);
    }

    /**
     * Casts to ns0 and then returns Unit.INSTANCE. The cast fails with ClassCastException for any other
     * argument type.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((ns0) argument);
        return Unit.INSTANCE;
    }

    // Always fails with a NullPointerException.
    public final void invoke(ns0 scope) {
        throw null;
    }
}
