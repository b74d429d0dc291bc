/*
 * Three-argument lambda that takes PaddingValues and folds a check on the padding into its change
 * bits, then either calls R() or lays out one container. The container's modifier comes from pm3.p
 * through cx7.f with the padding, with fc5.c chained by d, and it is measured with alignment
 * ki1.K. Inside it is a single o98.a call that gets the empty $12$1$1 lambda, a modifier from
 * l40.a.a with the same ki1.K, and the mainContent wrapper.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import unnamed.a10;
import unnamed.cx7;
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
import unnamed.vp0;
import unnamed.w94;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$12 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$12 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$12();

    public ComposableSingletons$ZMPrismBottomSheetKt$12() {
        super(3);
    }

    @Override
    public Object invoke(Object paddingValues, Object composer, Object num) {
        invoke((PaddingValues) paddingValues, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PaddingValues padding, Composer composer, int i) {
        int changed = i;
        // f(padding) is asked only when bits 2, 4 and 8 of i are all clear. A true result adds 4
        // and a false one adds 2, so i = 16 becomes 20 or 18.
        if ((i & 14) == 0) {
            changed |= ((i52) composer).f(padding) ? 4 : 2;
        }
        // 91 is bits 1, 2, 8, 16 and 64. So 18 & 91 = 18 may skip, while 20 & 91 = 16 always
        // composes, which means a true from f(padding) forces composition.
        if ((changed & 91) == 18 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            pm3 baseModifier = pm3.p;
            Modifier modifier = cx7.f(baseModifier, padding).d(fc5.c);
            a10 alignment = ki1.K;
            i52 composerImpl = (i52) composer;
            // Inlined box layout: measure policy, layout node and its content
            composerImpl.Y(733328855);
            j40 measurePolicy = g40.e(alignment, composerImpl, 6);
            composerImpl.Y(-1323940314);
            // Long.hashCode XORs the high and low 32 bits of T, and this int is compared with L()
            // further down.
            int hashCode = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wq0 nodeFactory = vp0.b;
            ComposableLambdaImpl materialized = gx7.b(modifier);
            composerImpl.b0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }
            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setKeyHash = vp0.g;
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), hashCode)) {
                s90.C(hashCode, composerImpl, hashCode, setKeyHash);
            }
            // Everything from here up to ud4.B is the container's content, so keep the o98.a call
            // between these two calls.
            ud4.z(0, materialized, new nc5(composerImpl), composerImpl, 2058660585);
            Modifier buttonModifier = l40.a.a(baseModifier, alignment);
            o98.a(ComposableSingletons$ZMPrismBottomSheetKt$12$1$1.INSTANCE, buttonModifier, false, null, null, null, null, ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getMainContent(), composerImpl, 805306374, 508);
            ud4.B(composerImpl, false, true, false, false);
        }
    }
}
