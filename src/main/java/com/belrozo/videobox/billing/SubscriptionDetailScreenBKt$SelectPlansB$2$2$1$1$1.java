/*
 * Function1 over SemanticsPropertyReceiver that forwards its two captured strings to a45 helpers:
 * the first string to a45.c, the constant 4 to a45.f, then the second string to a45.h.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.a45;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$2$1$1$1 extends Lambda implements Function1 {
    final String $annualContentDescription;
    final String $stateSelected;

    public SubscriptionDetailScreenBKt$SelectPlansB$2$2$1$1$1(String annualContentDescription, String stateSelected) {
        this.$annualContentDescription = annualContentDescription;
        this.$stateSelected = stateSelected;
        super(1);
    }

    /**
     * The three calls run in this fixed order on the same receiver.
     */
    public final void invoke(SemanticsPropertyReceiver receiver) {
        a45.c(receiver, this.$annualContentDescription);
        a45.f(receiver, 4);
        a45.h(receiver, this.$stateSelected);
    }

    @Override
    public Object invoke(Object argument) {
        // A non-receiver argument fails this cast with ClassCastException, so none of the a45
        // calls run.
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }
}
