/*
 * Composable body that draws a preview row. It builds a modifier from a background color and a
 * shape, opens a layout node, then emits two ZmToolbarElement entries with the same mic-off icon
 * and unmute label, each wired to an empty click lambda. The composer calls run in a fixed order:
 * skip check, group start, node creation or reuse, the node's measurePolicy and localMap applied,
 * the keyHash check, then the children, then the closing call.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.ec2;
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

final class ComposableSingletons$ZmToolbarElementUIKt$1 extends Lambda implements Function2 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$1 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$1();

    public ComposableSingletons$ZmToolbarElementUIKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // With changed = 2 or 6, changed & 0xb gives 2 and A() is consulted; if A() returns true,
        // R() is called and the method returns before drawing anything. With changed = 3 the mask
        // gives 3, so the body always runs.
        if ((changed & 0xb) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // Color and shape are combined with pm3.p by wj7.b into the modifier that gx7.b later
        // turns into the node's content lambda.
        long backgroundColor = cl0.b;
        ec2 shape = py7.a;
        Modifier modifier = wj7.b(pm3.p, backgroundColor, shape);
        i52 composerImpl = (i52) composer;
        // Row layout node holding the two preview elements
        composerImpl.Y(693286680);
        uv4 measurePolicy = tv4.a(i76.a, ki1.P, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int keyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 factory = vp0.b;
        ComposableLambdaImpl composableLambda = gx7.b(modifier);
        composerImpl.b0();
        // S chooses the path: when it is true, k receives the factory; otherwise k0 is called.
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg updateBlock = vp0.g;
        // keyHash is written through s90.C only when S is true or when L() differs from keyHash;
        // otherwise the stored value is left alone.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), keyHash)) {
            s90.C(keyHash, composerImpl, keyHash, updateBlock);
        }
        ud4.z(0, composableLambda, new nc5(composerImpl), composerImpl, 2058660585);
        ComposableSingletons$ZmToolbarElementUIKt$1$1$1 onFirstClick = ComposableSingletons$ZmToolbarElementUIKt$1$1$1.INSTANCE;
        // First element: both flags are false, the optional slots are null, and onFirstClick is
        // the handler.
        ZmToolbarElementUIKt.ZmToolbarElement(R.drawable.icon_toolbar_mic_off, R.string.zm_btn_unmute, false, false, null, onFirstClick, null, composerImpl, 196608, 92);
        ComposableSingletons$ZmToolbarElementUIKt$1$1$2 onSecondClick = ComposableSingletons$ZmToolbarElementUIKt$1$1$2.INSTANCE;
        // Same visible arguments as the first element, but with different trailing ints (199680
        // and 84 versus 196608 and 92), so the two calls are not interchangeable.
        ZmToolbarElementUIKt.ZmToolbarElement(R.drawable.icon_toolbar_mic_off, R.string.zm_btn_unmute, false, false, null, onSecondClick, null, composerImpl, 199680, 84);
        // Runs only after both elements, so they are emitted before the structure opened above is
        // ended.
        ud4.B(composerImpl, false, true, false, false);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Bridges the generic Function2 call: it casts the first argument to Composer, unboxes the
        // Number to int, and returns Unit.
        invoke((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
