/*
 * Stateless factory that turns a Context into a new TextView. The lambda captures nothing, so one
 * shared INSTANCE serves every caller.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11 extends Lambda implements Function1 {

    public static final SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11 INSTANCE = new SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11();

    public SubscriptionDetailScreenAKt$SubscriptionDetailScreenA$1$1$1$2$1$11() {
        super(1);
    }

    /**
     * Each call builds a fresh TextView, so no view is ever handed out twice.
     */
    public final TextView invoke(Context context) {
        return new TextView(context);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object arg) {
        return invoke((Context) arg);
    }
}
