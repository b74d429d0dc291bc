/*
 * Zero-argument Function0 singleton reporting whether front line is enabled, read from ZmPTApp's
 * common app.
 */
package com.belrozo.videobox.provider.deeplink2;

import com.belrozo.videobox.ptapp.ZmPTApp;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FrontLineEnabledCheck extends Lambda implements Function0 {
    public static final FrontLineEnabledCheck INSTANCE = new FrontLineEnabledCheck();

    public FrontLineEnabledCheck() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // The common app is fetched afresh from the ZmPTApp singleton each call.
        return ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled();
    }
}
