/*
 * Composable body wrapped as composable1, which composable2 passes on as a lambda argument; it
 * emits nothing of its own.
 */
package com.belrozo.videobox.signin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BiometricActivityKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$BiometricActivityKt$1 INSTANCE = new ComposableSingletons$BiometricActivityKt$1();

    public ComposableSingletons$BiometricActivityKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // When (i & 11) equals 2 and A() on the composer returns true, it calls R() and returns;
        // in every case the method ends without further calls.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
