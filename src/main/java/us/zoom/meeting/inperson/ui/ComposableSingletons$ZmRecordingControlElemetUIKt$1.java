/*
 * Preview body that lays out one box from fc5.c(pm3.p, 1.0F) wrapped in fc5.o. Inside it, it
 * places RecordingControlBar, fed a ControlBarItem built from false, true and four shared no-op
 * callbacks. The box is emitted inline in this order: open groups, take a measure policy, create
 * or reuse the node, write the policy, locals and compound hash, run the materializer, emit the
 * content, then close.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.fc5;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.j40;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.meeting.inperson.data.ControlBarItem;

final class ComposableSingletons$ZmRecordingControlElemetUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmRecordingControlElemetUIKt$1 INSTANCE = new ComposableSingletons$ZmRecordingControlElemetUIKt$1();

    public ComposableSingletons$ZmRecordingControlElemetUIKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        pm3 modifierCompanion = pm3.p;
        Modifier modifier = fc5.o(fc5.c(modifierCompanion, 1.0F));
        // The same composer as in the skip check is cast again, because that earlier local only
        // exists inside the if block.
        i52 composerImpl = (i52) composer;
        // Inlined box layout holding the control bar.
        composerImpl.Y(733328855);
        j40 measurePolicy = g40.e(ki1.B, composerImpl, 0);
        composerImpl.Y(-1323940314);
        // Long.hashCode XORs the two halves of the key. For T = (1L << 32) | 5 the result is 5 ^ 1
        // = 4.
        int compoundKeyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 constructor = vp0.b;
        ComposableLambdaImpl materializer = gx7.b(modifier);
        composerImpl.b0();
        // composerImpl.S selects the path: when true the node is built with constructor, otherwise
        // k0 runs.
        if (composerImpl.S) {
            composerImpl.k(constructor);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg setCompoundHash = vp0.g;
        // The hash is written when S is true or when the value read back from L differs. areEqual
        // compares against the boxed hash, so a stored Integer 4 against a hash of 4 skips the
        // write.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compoundKeyHash)) {
            s90.C(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundHash);
        }
        materializer.invoke(new nc5(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.Y(2058660585);
        ZmRecordingControlElemetUIKt.RecordingControlBar(modifierCompanion,
                new ControlBarItem(false, true, ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$1.INSTANCE,
                ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$2.INSTANCE,
                ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$3.INSTANCE,
                ComposableSingletons$ZmRecordingControlElemetUIKt$1$1$4.INSTANCE), composerImpl, 6);
        // Runs only after RecordingControlBar returns, so the bar is emitted while the box's
        // groups are still open.
        ud4.B(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
