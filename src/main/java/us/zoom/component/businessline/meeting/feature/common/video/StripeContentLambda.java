/*
 * Composable body for a stripe holding two TurnPageButton2 calls inside a single emitted layout
 * node. When the changed flags and composerImpl.A() allow skipping, it only calls R.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.nc5;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qg;
import unnamed.s90;
import unnamed.tv4;
import unnamed.ud4;
import unnamed.uv4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.videomeetings.R;

final class StripeContentLambda extends Lambda implements Function2 {
    public static final StripeContentLambda INSTANCE = new StripeContentLambda();

    public StripeContentLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // This generic bridge unboxes changed from Number to int, delegates to the typed overload,
        // and returns Unit.
        this.invoke((Composer)composer, ((Number)changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        i52 composerImpl = (i52)composer;
        // Only bits 1, 2 and 8 of changed are tested. With changed=2 the mask gives 2, so skipping
        // depends on A(); with changed=3 it gives 3, so the body always runs.
        if ((changed & 11) != 2 || !composerImpl.A()) {
            Modifier modifier = wj7.b(fc5.d(pm3.p, 100.0F), cl0.b, py7.a);
            composerImpl.Y(693286680);
            uv4 measurePolicy = tv4.a(i76.a, ki1.P, composerImpl, 0);
            composerImpl.Y(-1323940314);
            // Long.hashCode folds the two 32-bit halves with XOR. For example, T=0x100000002 gives
            // 1 XOR 2 = 3.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            w94 localMap = composerImpl.l();
            wp0.F5.getClass();
            wq0 nodeFactory = vp0.b;
            ComposableLambdaImpl skippableContent = gx7.b(modifier);
            composerImpl.b0();
            // When S is true, the node is created through k with nodeFactory; otherwise k0 is
            // called instead.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.k0();
            }

            hk7.h(composerImpl, measurePolicy, vp0.f);
            hk7.h(composerImpl, localMap, vp0.e);
            qg setCompositeKeyHash = vp0.g;
            // The hash is written through s90.C only when S is true or the value from L() differs.
            // An unchanged hash is not rewritten.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
                s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }

            ud4.z(0, skippableContent, new nc5(composerImpl), composerImpl, 2058660585);
            // Both buttons share the same string and drawable resources but pass different
            // callbacks and flag values, 3072 and 1 here against 3078 and 0 below.
            ZmVideoElementUIKt.TurnPageButton2(false, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_stripe_turn_left, TurnPageCallback1.INSTANCE, composerImpl, 3072, 1);
            ZmVideoElementUIKt.TurnPageButton2(false, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_stripe_turn_left, TurnPageCallback2.INSTANCE, composerImpl, 3078, 0);
            ud4.B(composerImpl, false, true, false, false);
        } else {
            composerImpl.R();
        }

    }
}
