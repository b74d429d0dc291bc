package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

final class SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4 extends lt2 implements Function0 {
    /**
     * Shared instance: the class has no fields, so one object can serve every caller with no
     * per-call allocation.
     */
    public static final SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4 INSTANCE = new SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4();

    public SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return q86.a;
    }

    // No-op default callback.
    public final void invoke_2() {}
}
