/*
 * View factory for a Context-to-view function: each call builds a new TextView from the given
 * Context, so callers get a fresh view every time rather than a shared one.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$11 extends Lambda implements Function1 {
    public static final SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$11 INSTANCE = new SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$11();

    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$11() {
        super(1);
    }

    public final TextView invoke(Context it) {
        return new TextView(it);
    }

    @Override
    public Object invoke(Object argument) {
        // Casting to Context means a wrong argument throws ClassCastException; the TextView itself
        // is the Object result, not Unit.
        return invoke((Context) argument);
    }
}
