/*
 * Slot content that the parent lambda wraps and passes to loadingContent while the state is
 * loading: it sets up a container around the captured modifier and emits one ej4.b child inside
 * it.
 */
package com.belrozo.videobox.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.ej4;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.jl0;
import unnamed.ki1;
import unnamed.ll0;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.sl0;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import unnamed.xn2;
import unnamed.y00;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$2$1 extends Lambda implements Function2 {
    final Modifier $modifier;

    public SubscriptionDetailScreenBKt$SubscriptionDetailScreenB$1$1$1$2$1$2$1(Modifier modifier) {
        this.$modifier = modifier;
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Skip recomposition when the inputs are unchanged and skipping is allowed.
        if ((changed & 11) == 2) {
            // Reached when changed masked with 11 (binary 1011) equals 2; for example changed 2 or
            // 6 gives 2, while 3 gives 3 and falls through. If A() is false, composition still
            // continues below.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // The captured modifier is extended with fc5.c; this combined value is what gx7.b
        // materializes below.
        Modifier modifier = this.$modifier.d(fc5.c);
        y00 alignment = ki1.T;
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-483455358);
        ul0 measurePolicy = sl0.a(i76.d, alignment, composerImpl, 54);
        composerImpl.Y(-1323940314);
        // The composer's T long is folded to an int; it is compared with L() below to decide
        // whether s90.C runs.
        int hashCode = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wq0 factory = vp0.b;
        ComposableLambdaImpl materializer = gx7.b(modifier);
        composerImpl.b0();
        // S selects between k with the factory vp0.b and k0; exactly one of them runs before the
        // hk7.h updates.
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg setCompositeKeyHash = vp0.g;
        // s90.C runs when S is set or when L() no longer equals the hash, so an unchanged hash on
        // a pass without S skips it.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode)) {
            s90.C(hashCode, composerImpl, hashCode, setCompositeKeyHash);
        }
        ud4.z(0, materializer, new nc5(composerImpl), composerImpl, 2058660585);
        // ej4.b gets the c field of the jl0 value read through j(ll0.a), with 6 as its final
        // argument.
        ej4.b(null, ((jl0) composerImpl.j(ll0.a)).c, 0.0F, 0L, 0, composerImpl, 6);
        ud4.B(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Object bridge unboxes changed through Number, so a non-numeric second argument
        // throws ClassCastException.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
