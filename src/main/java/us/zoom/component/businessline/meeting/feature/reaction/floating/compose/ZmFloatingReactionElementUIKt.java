/*
 * Places a ZmFloatingReactionView in a composable and ties its running state to an effect. The
 * factory lambda creates the view and writes it into a shared holder. The effect lambda then calls
 * startRunning on whatever the holder contains and returns a FloatingReactionDisposable, which
 * calls stopRunning on the same holder's view. If the holder is still empty, startRunning is not
 * called.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.am2;
import unnamed.bq0;
import unnamed.fp4;
import unnamed.i52;
import unnamed.in4;
import kotlin.Unit;
import unnamed.u88;
import unnamed.ub1;
import unnamed.vb1;
import unnamed.xn7;

import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView;

public final class ZmFloatingReactionElementUIKt {
    public static final void FloatingReaction(final Modifier modifier, Composer composer, final int i) {
        i52 g = (i52) composer;
        g.Z(-1407555050);
        int changed = i;
        // When the caller passed 0 in the modifier bits (mask 14), they are filled with 4 when
        // g.f(modifier) returns true, or 2 when it returns false.
        if ((i & 14) == 0) {
            changed |= g.f(modifier) ? 4 : 2;
        }
        // Example: changed=2 gives 2 & 11 = 2, so with g.A() true the body is skipped; changed=6
        // gives 2 as well, but changed=4 gives 0 and always runs the body.
        if ((changed & 11) == 2 && g.A()) {
            g.R();
        } else {
            g.Y(1489657345);
            // Remembered holder for the view created by the factory below
            Object t = g.L();
            // The holder is created only when g.L() returns the bq0.a marker, and that new holder
            // is passed to g.h0.
            if (t == bq0.a) {
                t = new fp4();
                g.h0(t);
            }
            final fp4 fp4Var = (fp4) t;
            g.p(false);
            // The flags handed to am2.a are changed shifted left by 3 and masked with 112, so
            // changed=4 becomes 32, placing the modifier bits in the slot of am2.a's second
            // argument.
            am2.a(new Function1<Context, ZmFloatingReactionView>() {
                @Override
                public ZmFloatingReactionView invoke(Context context) {
                    ZmFloatingReactionView view = new ZmFloatingReactionView(context, null, 0, 6, null);
                    fp4Var.a = view;
                    return view;
                }
            }, modifier, null, g, (changed << 3) & 112, 4);
            // Keyed on Unit.INSTANCE, which never differs between calls.
            xn7.b(Unit.INSTANCE, new Function1<vb1, ub1>() {
                @Override
                public ub1 invoke(vb1 disposableEffectScope) {
                    ZmFloatingReactionView zmFloatingReactionView = (ZmFloatingReactionView) fp4Var.a;
                    if (zmFloatingReactionView != null) {
                        zmFloatingReactionView.startRunning();
                    }
                    return new FloatingReactionDisposable(fp4Var);
                }
            }, g);
        }
        in4 r = g.r();
        if (r != null) {
            r.d = new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    // Re-enters FloatingReaction with the same modifier and u88.b applied to i
                    // with bit 0 set, so i=4 is passed on as 5.
                    FloatingReaction(modifier, composer2, u88.b(i | 1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
