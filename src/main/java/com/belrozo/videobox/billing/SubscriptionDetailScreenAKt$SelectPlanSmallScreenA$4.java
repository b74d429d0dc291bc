/*
 * One shared no-op callback: INSTANCE is created once at class load, invoke calls the empty
 * invoke_2 and returns Unit.INSTANCE, and super(0) gives the Lambda an arity of zero.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$4 extends Lambda implements Function0 {
    public static final SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$4 INSTANCE = new SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$4();

    public SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$4() {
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
