/*
 * Three-argument lambda over a vl0 value that lays out one container unless (i & 81) == 16 and A()
 * holds. The container's modifier is fc5.c alone, and it is measured with ki1.B. Inside it is one
 * o98.a call that gets the empty $7$1$1 lambda, a modifier from l40.a.a on pm3.p with ki1.K, and
 * the sheetContent wrapper.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import unnamed.fc5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.j40;
import unnamed.ki1;
import unnamed.l40;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.o98;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.ud4;
import unnamed.vl0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$7 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$7 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$7();

    public ComposableSingletons$ZMPrismBottomSheetKt$7() {
        super(3);
    }

    @Override
    public Object invoke(Object boxScope, Object composer, Object num) {
        invoke((vl0) boxScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vl0 InternalComposableApi, Composer composer, int i) {
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            i52 composerImpl = (i52) composer;
            // Inlined box layout: measure policy, layout node and its content
            composerImpl.Y(733328855);
            j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
            composerImpl.Y(-1323940314);
            // Long.hashCode gives (int)(T ^ (T >>> 32)). For example T = 5 gives 5, and T = 1L <<
            // 32 gives 1.
            int hashCode = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 nodeFactory = vp0.b;
            // Unlike $4 and $12, this passes fc5.c directly as the value instead of chaining it
            // onto pm3.p.
            ComposableLambdaImpl materialized = gx7.b(fc5.c);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setKeyHash = vp0.g;
            // s90.C is skipped only when S is false and L() already equals hashCode; areEqual
            // compares L() with hashCode boxed as an Integer.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode)) {
                s90.C(hashCode, composerImpl, hashCode, setKeyHash);
            }
            ud4.z(0, materialized, new nc5(composerImpl), composerImpl, 2058660585);
            Modifier buttonModifier = l40.a.a(pm3.p, ki1.K);
            o98.a(ComposableSingletons$ZMPrismBottomSheetKt$7$1$1.INSTANCE, buttonModifier, false, null, null, null, null, ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getSheetContent(), composerImpl, 805306374, 508);
            // The four booleans false, true, false, false are passed in the same order as in $4
            // and $12.
            ud4.B(composerImpl, false, true, false, false);
        }
    }
}
