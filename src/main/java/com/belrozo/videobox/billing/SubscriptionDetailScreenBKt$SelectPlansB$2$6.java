package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$6 extends Lambda implements Function1 {
    public static final SubscriptionDetailScreenBKt$SelectPlansB$2$6 INSTANCE = new SubscriptionDetailScreenBKt$SelectPlansB$2$6();

    public SubscriptionDetailScreenBKt$SelectPlansB$2$6() {
        super(1);
    }

    /**
     * The bridge casts to SemanticsPropertyReceiver first. Even though the typed invoke does nothing, an argument of the
     * wrong type still throws.
     */
    @Override
    public Object invoke(Object argument) {
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }

    // Sets no semantics properties.
    public final void invoke(SemanticsPropertyReceiver receiver) {
    }
}
