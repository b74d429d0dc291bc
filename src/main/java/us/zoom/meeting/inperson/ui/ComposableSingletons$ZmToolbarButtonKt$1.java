/*
 * Preview body that builds a constraint layout by hand. It remembers a Measurer, a
 * ConstraintLayoutScope and a state made from Boolean.FALSE, then gets a measure policy and a
 * helper callback from us0.rememberConstraintLayoutMeasurePolicy. Finally it passes three things
 * to gx7.a: a modifier carrying the semantics lambda, a content lambda wrapping the two-button
 * body, and that policy.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.bq0;
import unnamed.cx7;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.i52;
import unnamed.ki1;
import unnamed.lk7;
import kotlin.jvm.internal.Lambda;
import unnamed.p35;
import unnamed.pm3;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.ue3;
import unnamed.us0;

import kotlin.Pair;

final class ComposableSingletons$ZmToolbarButtonKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmToolbarButtonKt$1 INSTANCE = new ComposableSingletons$ZmToolbarButtonKt$1();

    public ComposableSingletons$ZmToolbarButtonKt$1() {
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
        // Built from pm3.p through fc5.c with 1.0F and then cx7.g with 12.0F. It serves as the
        // base for the semantics wrapper below.
        Modifier modifier = cx7.g(fc5.c(pm3.p, 1.0F), 12.0F);
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-270267587);
        // Remembered measurer, layout scope and helper state of the inlined constraint layout.
        composerImpl.Y(-3687241);
        // Each of the three remember steps reads the next slot, creates a value only when the slot
        // holds the bq0.a sentinel, and stores it with h0. The slots are read in a fixed order, so
        // reordering the steps would send a stored value to the wrong cast and throw
        // ClassCastException.
        Object measurerValue = composerImpl.L();
        ki1 empty = bq0.a;
        if (measurerValue == empty) {
            measurerValue = new Measurer();
            composerImpl.h0(measurerValue);
        }
        composerImpl.p(false);
        Measurer measurer = (Measurer) measurerValue;
        composerImpl.Y(-3687241);
        Object scopeValue = composerImpl.L();
        if (scopeValue == empty) {
            scopeValue = new ConstraintLayoutScope();
            composerImpl.h0(scopeValue);
        }
        composerImpl.p(false);
        ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
        composerImpl.Y(-3687241);
        Object stateValue = composerImpl.L();
        if (stateValue == empty) {
            // Starts as false and is passed, with the scope and measurer, to the measure-policy
            // call.
            stateValue = qb8.c(Boolean.FALSE);
            composerImpl.h0(stateValue);
        }
        composerImpl.p(false);
        // The returned pair holds the measure policy that gx7.a receives and the callback that the
        // content lambda runs when the helper hash changes.
        Pair pair = us0.rememberConstraintLayoutMeasurePolicy(257, scope, (MutableState) stateValue, measurer, composerImpl, 4544);
        ue3 measurePolicy = (ue3) pair.p;
        Function0 onHelpersChanged = (Function0) pair.B;
        gx7.a(p35.b(modifier, false,
                new ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$1(measurer)),
                lk7.b(composerImpl, -819894182,
                new ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$2(scope, 6, onHelpersChanged)),
                measurePolicy, composerImpl, 48);
        composerImpl.p(false);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
