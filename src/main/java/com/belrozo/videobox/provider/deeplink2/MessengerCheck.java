/*
 * Zero-argument Function0 singleton that is true when the MessengerModule does not report IM as
 * disabled.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.zimmsg.module.MessengerModule;

final class MessengerCheck extends Lambda implements Function0 {
    public static final MessengerCheck INSTANCE = new MessengerCheck();

    public MessengerCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Negated, so a disabled IM yields false.
        return !MessengerModule.getInstance().isIMDisabled();
    }
}
