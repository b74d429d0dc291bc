package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.a45;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$1 extends Lambda implements Function1 {
    public static final SubscriptionDetailScreenBKt$SelectPlansB$1 INSTANCE = new SubscriptionDetailScreenBKt$SelectPlansB$1();

    public SubscriptionDetailScreenBKt$SelectPlansB$1() {
        super(1);
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        a45.c(receiver, "");
    }

    /**
     * The generic entry casts to SemanticsPropertyReceiver first, so any argument of another type throws
     * ClassCastException before a45.c runs.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }
}
