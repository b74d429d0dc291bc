/*
 * Empty Function0 callback reached through a single static INSTANCE; invoke calls invoke_2, which
 * has no body, and then hands back Unit.INSTANCE, since Function0.invoke must return an Object.
 */
package com.belrozo.videobox.billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4 extends Lambda implements Function0 {
    public static final SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4 INSTANCE = new SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4();

    public SubscriptionDetailScreenBKt$SelectPlanSmallScreenB$4() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    // No-op default callback.
    public final void invoke_2() {}
}
