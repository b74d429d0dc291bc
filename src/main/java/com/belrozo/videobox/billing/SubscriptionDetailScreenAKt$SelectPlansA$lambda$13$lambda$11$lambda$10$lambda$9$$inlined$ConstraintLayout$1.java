/*
 * Semantics callback for a ConstraintLayout: each invoke passes the given
 * SemanticsPropertyReceiver together with the captured Measurer to MeasurerSemantics.bind. The
 * untyped invoke casts its argument and returns Unit.INSTANCE.
 */
package com.belrozo.videobox.billing;

import androidx.constraintlayout.compose.Measurer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.MeasurerSemantics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

public final class SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$1 extends Lambda implements Function1 {
    /**
     * The same Measurer is used for the object's lifetime, so every invoke binds against one
     * instance.
     */
    final Measurer $measurer;

    public SubscriptionDetailScreenAKt$SelectPlansA$lambda$13$lambda$11$lambda$10$lambda$9$$inlined$ConstraintLayout$1(Measurer measurer) {
        super(1);
        this.$measurer = measurer;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver semanticsReceiver) {
        MeasurerSemantics.bind(semanticsReceiver, this.$measurer);
    }
}
