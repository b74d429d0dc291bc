/*
 * A shared no-argument callback: the single INSTANCE serves wherever a Function0 is needed, and
 * invoke runs invoke_2, whose body performs no action, then returns Unit.INSTANCE so the caller
 * always receives a non-null result.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$2 extends Lambda implements Function0 {
    public static final SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$2 INSTANCE = new SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$2();

    public SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$2() {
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
