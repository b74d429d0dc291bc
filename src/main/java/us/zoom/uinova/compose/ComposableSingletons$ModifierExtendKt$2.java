/*
 * Draws a box that holds a thumbnail sample plus two line elements aligned with ki1.K. The node
 * setup matches the More label body, except that the measure policy comes from g40.e with ki1.B
 * rather than a column policy, and the node content uses fc5.c. ThumbnailViewBox receives the
 * shared labelContent wrapper, so the "aaaa" text body draws inside the thumbnail.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.fc5;
import unnamed.fl7;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.j40;
import unnamed.ki1;
import unnamed.l40;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.ts1;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$ModifierExtendKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ModifierExtendKt$2 INSTANCE = new ComposableSingletons$ModifierExtendKt$2();

    public ComposableSingletons$ModifierExtendKt$2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        ts1 modifier = fc5.c;
        i52 composerImpl = (i52) composer;
        // Box layout node holding the thumbnail sample and its dividers
        composerImpl.Y(733328855);
        // Despite the name rowMeasure, this is the box policy from g40.e, set through hk7.h with
        // vp0.f like the column policies.
        j40 rowMeasure = g40.e(ki1.B, composerImpl, 0);
        composerImpl.Y(-1323940314);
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
        hk7.h(composerImpl, rowMeasure, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg keyUpdater = vp0.g;
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
            s90.C(compositeKeyHash, composerImpl, compositeKeyHash, keyUpdater);
        }
        ud4.z(0, content, new nc5(composerImpl), composerImpl, 2058660585);
        // Passes the three-argument labelContent wrapper, which matches the k40 scope its body
        // receives; both leading arguments are null.
        ModifierExtendKt.ThumbnailViewBox(null, null, ComposableSingletons$ModifierExtendKt.instance.getLabelContent(), composerImpl, 384, 3);
        // fl7.c and fl7.e get the same modifier, l40.a.a applied to pm3.p with ki1.K, and differ
        // only in which function is called.
        fl7.c(l40.a.a(pm3.p, ki1.K), 0.0f, 0L, composerImpl, 0, 6);
        fl7.e(l40.a.a(pm3.p, ki1.K), 0.0f, 0L, composerImpl, 0, 6);
        ud4.B(composerImpl, false, true, false, false);
    }
}
