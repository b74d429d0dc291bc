/*
 * Semantics block that skips a45.c: on each call it passes 4 to a45.f and then the captured string
 * to a45.h, mirroring the not-selected block but with the other string.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.a45;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$4$2$1$1 extends Lambda implements Function1 {
    final String $stateSelected;

    public SubscriptionDetailScreenBKt$SelectPlansB$2$4$2$1$1(String stateSelected) {
        this.$stateSelected = stateSelected;
        super(1);
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        a45.f(receiver, 4);
        a45.h(receiver, this.$stateSelected);
    }

    @Override
    public Object invoke(Object argument) {
        // Any argument that is not a SemanticsPropertyReceiver throws ClassCastException here.
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }
}
