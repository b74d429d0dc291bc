/*
 * Zero-argument Function0 singleton that is true when the MessengerModule has a messenger
 * instance.
 */
package com.belrozo.videobox.provider.deeplink2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.zimmsg.module.MessengerModule;

final class ZoomMessengerCheck extends Lambda implements Function0 {
    public static final ZoomMessengerCheck INSTANCE = new ZoomMessengerCheck();

    public ZoomMessengerCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Unlike MessengerCheck, this asks about presence, not an IM-disabled flag.
        return MessengerModule.getInstance().hasZoomMessenger();
    }
}
