/*
 * Composable body wrapped as composable2. Unless the early return below applies, it calls ln5.a
 * with fc5.c, the n field of the jl0 value read through j(ll0.a), and composable1 taken from
 * ComposableSingletons$BiometricActivityKt. The integer arguments are fixed and passed as they
 * stand.
 */
package com.belrozo.videobox.signin;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.fc5;
import unnamed.i52;
import unnamed.jl0;
import unnamed.ll0;
import unnamed.ln5;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BiometricActivityKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$BiometricActivityKt$2 INSTANCE = new ComposableSingletons$BiometricActivityKt$2();

    public ComposableSingletons$BiometricActivityKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Same early return as composable1: (i & 11) equal to 2 and A() true leads to R() and
        // nothing else.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        ln5.a(fc5.c, null, ((jl0) ((i52) composer).j(ll0.a)).n, 0L, 0.0f, 0.0f, ComposableSingletons$BiometricActivityKt.INSTANCE.getComposable1(), composer, 12582918, 122);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
