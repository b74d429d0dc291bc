/*
 * A Function0 with no behaviour of its own: callers use the static INSTANCE, and every invoke runs
 * the empty invoke_2 before returning Unit.INSTANCE, so repeated calls are harmless.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$5 extends Lambda implements Function0 {
    public static final SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$5 INSTANCE = new SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$5();

    public SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$5() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
    }
}
