/*
 * Content lambda of the toolbar preview's constraint layout. It records the scope's helper hash,
 * calls e(), takes two references and emits two boxes, each holding a ToolbarButton with the pause
 * drawable and string. The first box uses a shared constraint block; the second uses a block
 * remembered against the first reference. The boxes differ only in the fifth ToolbarButton
 * argument (false, then true) and in the trailing ints. If the helper hash has changed by the end,
 * it calls the onHelpersChanged callback supplied by $1.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.a10;
import unnamed.bq0;
import unnamed.g40;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.j40;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.os0;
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

import us.zoom.videomeetings.R;

public final class ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$2 extends Lambda implements Function2 {
    final Function0 $onHelpersChanged;
    final ConstraintLayoutScope $scope;
    final int $$changed;

    /**
     * The parameters come in the order scope, flags, callback, but the fields are assigned scope,
     * callback, flags. $1 passes 6 as the flags.
     */
    public ComposableSingletons$ZmToolbarButtonKt$1$invoke$$inlined$ConstraintLayout$2(ConstraintLayoutScope constraintLayoutScope, int i, Function0 function0) {
        super(2);
        this.$scope = constraintLayoutScope;
        this.$onHelpersChanged = function0;
        this.$$changed = i;
    }

    public final void invoke(Composer composer, int i) {
        // Boxed once here and reused by both ud4.A calls.
        Integer zero = 0;
        // Skip the group when nothing changed and the composer allows skipping.
        if (((i & 11) ^ 2) == 0) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        ConstraintLayoutScope constraintLayoutScope = this.$scope;
        // Read before e() so that the check at the end can tell whether the helpers changed during
        // this pass.
        int helpersHashCode = constraintLayoutScope.b;
        constraintLayoutScope.e();
        ConstraintLayoutScope constraintLayoutScope2 = this.$scope;
        i52 composerImpl = (i52) composer;
        composerImpl.Y(813561081);
        // The two references come from the scope reached through d().B and cast to
        // ConstraintLayoutScope, not from this.$scope directly.
        ConstraintLayoutScope constraintLayoutScope3 = (ConstraintLayoutScope) constraintLayoutScope2.d().B;
        // Two c() calls in a row yield two references. The first constrains the first box and is
        // also captured by the second box's block. The second constrains the second box.
        os0 createRefId = constraintLayoutScope3.c();
        os0 createRefId2 = constraintLayoutScope3.c();
        ComposableSingletons$ZmToolbarButtonKt$1$1$1 instance = ComposableSingletons$ZmToolbarButtonKt$1$1$1.INSTANCE;
        pm3 companion = pm3.p;
        Modifier firstModifier = ConstraintLayoutScope.b(companion, createRefId, instance);

        // First box: the toolbar button in its default state.
        composerImpl.Y(733328855);
        a10 alignment = ki1.B;
        j40 measurePolicy = g40.e(alignment, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int compoundKeyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();

        // Resolved once and reused for the second box, as are the three setters taken below.
        wq0 constructor = vp0.b;

        ComposableLambdaImpl materializer = gx7.b(firstModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(constructor);
        } else {
            composerImpl.k0();
        }
        qg setMeasurePolicy = vp0.f;
        hk7.h(composerImpl, measurePolicy, setMeasurePolicy);
        qg setLocalMap = vp0.e;
        hk7.h(composerImpl, localMap, setLocalMap);
        qg setCompoundHash = vp0.g;
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compoundKeyHash)) {
            s90.C(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundHash);
        }
        // Receives the materializer, the shared boxed zero and 2058660585, the same key the
        // control bar preview passes to Y at this point in its box.
        ud4.A(composerImpl, materializer, composerImpl, zero, 2058660585);
        ZmToolbarButtonKt.ToolbarButton(companion, R.drawable.zm_ic_pause_vector, R.string.zm_record_btn_pause, false, false, R.string.zm_record_btn_pause, ComposableSingletons$ZmToolbarButtonKt$1$1$2$1.INSTANCE, composerImpl, 1572870, 24);
        ud4.B(composerImpl, false, true, false, false);
        composerImpl.Y(303360443);
        // The block is rebuilt when the changed check on createRefId is true, or when the slot
        // still holds the bq0.a sentinel, as on the first composition. Otherwise the stored
        // instance is reused.
        boolean changed = composerImpl.f(createRefId);
        Object rememberedValue = composerImpl.L();
        if (changed || rememberedValue == bq0.a) {
            rememberedValue = new ComposableSingletons$ZmToolbarButtonKt$1$1$3$1(createRefId);
            // Stored so that later passes with an unchanged reference read back the same block
            // instead of allocating a new one.
            composerImpl.h0(rememberedValue);
        }
        Function1 constrainBlock = (Function1) rememberedValue;
        composerImpl.p(false);
        Modifier secondModifier = ConstraintLayoutScope.b(companion, createRefId2, constrainBlock);
        // Second box: the toolbar button in its alternate state.
        composerImpl.Y(733328855);
        j40 measurePolicy2 = g40.e(alignment, composerImpl, 0);
        composerImpl.Y(-1323940314);
        int compoundKeyHash2 = Long.hashCode(composerImpl.T);
        w94 localMap2 = composerImpl.l();
        ComposableLambdaImpl materializer2 = gx7.b(secondModifier);
        composerImpl.b0();
        if (composerImpl.S) {
            composerImpl.k(constructor);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy2, setMeasurePolicy);
        hk7.h(composerImpl, localMap2, setLocalMap);
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compoundKeyHash2)) {
            s90.C(compoundKeyHash2, composerImpl, compoundKeyHash2, setCompoundHash);
        }
        ud4.A(composerImpl, materializer2, composerImpl, zero, 2058660585);
        ZmToolbarButtonKt.ToolbarButton(companion, R.drawable.zm_ic_pause_vector, R.string.zm_record_btn_pause, false, true, R.string.zm_record_btn_pause, ComposableSingletons$ZmToolbarButtonKt$1$1$4$1.INSTANCE, composerImpl, 1597446, 8);
        ud4.B(composerImpl, false, true, false, false);
        composerImpl.p(false);
        // Example: if the hash was 7 before e() and is 8 now, the callback runs. If the two values
        // are equal it is skipped.
        if (this.$scope.b != helpersHashCode) {
            this.$onHelpersChanged.invoke();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
