package com.belrozo.videobox.billing;

import androidx.constraintlayout.compose.Measurer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.MeasurerSemantics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

/**
 * Semantics block that applies the captured Measurer to each SemanticsPropertyReceiver it is given. The
 * Measurer is fixed at construction and never replaced.
 */
public final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$1 extends Lambda implements Function1 {
    final Measurer $measurer;

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$invoke$lambda$18$lambda$17$$inlined$ConstraintLayout$1(Measurer measurer) {
        super(1);
        this.$measurer = measurer;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        invoke((SemanticsPropertyReceiver) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        MeasurerSemantics.applyTo(receiver, this.$measurer);
    }
}
