/*
 * Hosts a ZmBoomReactionView inside a composable. A factory lambda builds the view and saves it in
 * a holder object. An effect lambda starts that saved view and returns a BoomReactionDisposable,
 * which later stops it through the same holder. The holder is the only link between the two
 * lambdas.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.compose;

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

import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView;

public final class ZmBoomReactionElementUIKt {
    public static final void BoomReaction(final Modifier modifier, Composer composer, final int i) {
        i52 g = (i52) composer;
        g.Z(1322872923);
        int changed = i;
        // Mask 14 covers the modifier's bits; when the caller left them at 0 they become 4 if
        // g.f(modifier) is true, else 2.
        if ((i & 14) == 0) {
            changed |= g.f(modifier) ? 4 : 2;
        }
        // Example: i=0 with g.f false gives changed=2, and 2 & 11 = 2, so the body is skipped when
        // g.A() is true; changed=4 gives 4 & 11 = 0, so the body runs.
        if ((changed & 11) == 2 && g.A()) {
            g.R();
        } else {
            g.Y(-2048642403);
            // Remembered holder for the view created by the factory below
            Object t = g.L();
            // A new holder is made only when g.L() yields the bq0.a marker, and that new holder is
            // then handed to g.h0.
            if (t == bq0.a) {
                t = new fp4();
                g.h0(t);
            }
            final fp4 fp4Var = (fp4) t;
            g.p(false);
            // The shift moves the modifier bits up three places to match its second position in
            // am2.a: changed=4 gives 32, and & 112 keeps only bits 4 to 6.
            am2.a(new Function1<Context, ZmBoomReactionView>() {
                @Override
                public ZmBoomReactionView invoke(Context context) {
                    ZmBoomReactionView view = new ZmBoomReactionView(context, null, 0, 6, null);
                    fp4Var.a = view;
                    return view;
                }
            }, modifier, null, g, (changed << 3) & 112, 4);
            // The effect key is Unit.INSTANCE, a constant that is the same on every call.
            xn7.b(Unit.INSTANCE, new Function1<vb1, ub1>() {
                @Override
                public ub1 invoke(vb1 disposableEffectScope) {
                    ZmBoomReactionView zmBoomReactionView = (ZmBoomReactionView) fp4Var.a;
                    if (zmBoomReactionView != null) {
                        zmBoomReactionView.start();
                    }
                    return new BoomReactionDisposable(fp4Var);
                }
            }, g);
        }
        in4 r = g.r();
        if (r != null) {
            r.d = new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    // Calls BoomReaction again with the same modifier and u88.b applied to i with
                    // bit 0 set, so i=0 becomes 1 before that call.
                    BoomReaction(modifier, composer2, u88.b(i | 1));
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
