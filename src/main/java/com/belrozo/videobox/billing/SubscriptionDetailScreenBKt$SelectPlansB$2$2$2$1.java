/*
 * Semantics block holding one captured string: it passes 4 to a45.f and then that string to a45.h
 * on the receiver, and unlike the two-string blocks it makes no a45.c call.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.a45;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$2$2$1 extends Lambda implements Function1 {
    final String $stateNotSelected;

    public SubscriptionDetailScreenBKt$SelectPlansB$2$2$2$1(String stateNotSelected) {
        this.$stateNotSelected = stateNotSelected;
        super(1);
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        a45.f(receiver, 4);
        a45.h(receiver, this.$stateNotSelected);
    }

    @Override
    public Object invoke(Object argument) {
        // A wrong argument type throws ClassCastException here.
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }
}
