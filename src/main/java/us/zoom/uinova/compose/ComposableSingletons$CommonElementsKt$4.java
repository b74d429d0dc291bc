/*
 * Draws a column whose only child is the text "More", colored with the text color from the theme's
 * PrismColors2. Unless the skip test holds, it opens the column group, builds the measure policy
 * and node, sets policy, locals and key hash in that order, runs the modifier content, then the
 * label, and closes with ud4.B.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.cx7;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.nw5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.sl0;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$CommonElementsKt$4 extends Lambda implements Function2 {
    public static final ComposableSingletons$CommonElementsKt$4 INSTANCE = new ComposableSingletons$CommonElementsKt$4();

    public ComposableSingletons$CommonElementsKt$4() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip test: the body stops only when i masked with 11 is exactly 2 and A() holds; i = 2
        // gives 2 and may skip, while i = 3 gives 3 and always draws.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        Modifier modifier = cx7.k(pm3.p, 0.0f, 0.0f, 10.0f, 0.0f, 11);
        i52 composerImpl = (i52) composer;
        // Column layout node holding the "More" label
        composerImpl.Y(-483455358);
        ul0 measurePolicy = sl0.a(i76.c, ki1.S, composerImpl, 0);
        composerImpl.Y(-1323940314);
        // Long.hashCode folds the high and low halves of T with XOR, so T = 5 gives 5 and T = 1L
        // << 32 gives 1.
        int compositeKeyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 factory = vp0.b;
        ComposableLambdaImpl content = gx7.b(modifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg keyUpdater = vp0.g;
        // The key hash is written when S is set or when L() no longer equals it; otherwise the
        // write is skipped.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
            s90.C(compositeKeyHash, composerImpl, compositeKeyHash, keyUpdater);
        }
        content.invoke(new nc5(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.Y(2058660585);
        nw5.b("More", null, ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalZMPrismColors())).getTextColor(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131066);
        ud4.B(composerImpl, false, true, false, false);
    }
}
