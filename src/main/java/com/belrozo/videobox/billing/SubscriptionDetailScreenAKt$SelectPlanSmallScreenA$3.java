/*
 * A stateless Function0 singleton: invoke delegates to invoke_2, which carries out no work, and
 * always hands back Unit.INSTANCE, so passing INSTANCE anywhere has no side effect.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$3 extends Lambda implements Function0 {
    public static final SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$3 INSTANCE = new SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$3();

    public SubscriptionDetailScreenAKt$SelectPlanSmallScreenA$3() {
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
