/*
 * Same call sequence as the block that takes the selected-state string: a45.c gets the first
 * captured string, a45.f gets 4, then a45.h gets the second string; only the string reaching a45.h
 * differs.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import unnamed.a45;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$4$1$1 extends Lambda implements Function1 {
    final String $annualContentDescription;
    final String $stateNotSelected;

    public SubscriptionDetailScreenBKt$SelectPlansB$2$4$1$1(String annualContentDescription, String stateNotSelected) {
        this.$annualContentDescription = annualContentDescription;
        this.$stateNotSelected = stateNotSelected;
        super(1);
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        a45.c(receiver, this.$annualContentDescription);
        a45.f(receiver, 4);
        a45.h(receiver, this.$stateNotSelected);
    }

    @Override
    public Object invoke(Object argument) {
        // The receiver cast runs first, so an argument of any other type throws before the a45
        // calls.
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }
}
