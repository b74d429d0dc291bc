/*
 * Shared no-op semantics block: the single INSTANCE accepts a SemanticsPropertyReceiver and sets
 * nothing on it, so the receiver stays unchanged.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlansB$2$7$1 extends Lambda implements Function1 {
    public static final SubscriptionDetailScreenBKt$SelectPlansB$2$7$1 INSTANCE = new SubscriptionDetailScreenBKt$SelectPlansB$2$7$1();

    public SubscriptionDetailScreenBKt$SelectPlansB$2$7$1() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // The cast still runs, so a non-receiver argument throws ClassCastException even though
        // the typed invoke is empty.
        invoke((SemanticsPropertyReceiver) argument);
        return Unit.INSTANCE;
    }

    // Sets no semantics properties.
    public final void invoke(SemanticsPropertyReceiver receiver) {
    }
}
