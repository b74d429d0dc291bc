/*
 * Content that shows six tabs, labelled Tab 1 to Tab 6, with AlignedScrollableTabs aligned by
 * ki1.K, keeping the selected index in a MutableState that starts at 0. Each run rebuilds the
 * labels and reuses the state and selection callback returned by L(). A new object is built and
 * passed to h0 only when L() returns bq0.a. The tabs sit in a node made from the theme's
 * background color and the py7.a shape. Selecting a tab calls
 * ComposableSingletons$ZMPrismTabsKt$3$1$1$1, which calls setIndex, and the next run reads the new
 * index.
 */
package us.zoom.prism.compose.widgets.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.a10;
import unnamed.bq0;
import unnamed.ec2;
import unnamed.fc5;
import unnamed.gx7;
import unnamed.hk7;
import unnamed.i52;
import unnamed.i76;
import unnamed.ki1;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.py7;
import kotlin.Unit;
import unnamed.qb8;
import unnamed.qg;
import unnamed.s90;
import unnamed.sl0;
import unnamed.ud4;
import unnamed.ul0;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wj7;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.compose.theme.ZMPrismThemeColors;

final class ComposableSingletons$ZMPrismTabsKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismTabsKt$3 INSTANCE = new ComposableSingletons$ZMPrismTabsKt$3();

    public ComposableSingletons$ZMPrismTabsKt$3() {
        super(2);
    }

    /**
     * The state starts as boxed zero and is read back through Number as an int.
     */
    private static final int getIndex(MutableState state) {
        return ((Number) state.getValue()).intValue();
    }

    public final void invoke(Composer composer, int changed) {
        Integer zero = 0;
        // The body is cut short after R() only if the masked changed value is 2 and A() returns
        // true.
        if ((changed & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        ArrayList list = new ArrayList<>();
        // With i from 1 to 6, the loop builds six labels, "Tab 1" to "Tab 6".
        for (int i = 1; i < 7; i++) {
            list.add("Tab " + i);
        }
        i52 composerImpl = (i52) composer;
        composerImpl.Y(-1261483671);
        Object remembered = composerImpl.L();
        ki1 empty = bq0.a;
        // Building a new state here on every run would put the selection back to 0.
        if (remembered == empty) {
            remembered = qb8.c(zero);
            composerImpl.h0(remembered);
        }
        MutableState mutableState = (MutableState) remembered;
        composerImpl.p(false);
        long backgroundColor = ZMPrismThemeColors.INSTANCE.getColors(composerImpl, 6).getBackground();
        ec2 shape = py7.a;
        pm3 modifierCompanion = pm3.p;
        Modifier columnModifier = wj7.b(modifierCompanion, backgroundColor, shape);
        composerImpl.Y(-483455358);
        ul0 measurePolicy = sl0.a(i76.c, ki1.S, composerImpl, 0);
        composerImpl.Y(-1323940314);
        // Long.hashCode reduces T to an int as the XOR of its high and low 32 bits.
        int compositeKeyHash = Long.hashCode(composerImpl.T);
        w94 localMap = composerImpl.l();
        wp0.F5.getClass();
        wq0 factory = vp0.b;
        ComposableLambdaImpl materialized = gx7.b(columnModifier);
        composerImpl.b0();
        // S selects k(factory) or k0(), never both.
        if (composerImpl.S) {
            composerImpl.k(factory);
        } else {
            composerImpl.k0();
        }
        hk7.h(composerImpl, measurePolicy, vp0.f);
        hk7.h(composerImpl, localMap, vp0.e);
        qg setCompositeKeyHash = vp0.g;
        // s90.C runs when S is true or when the object from L() does not equal the hash.
        if (composerImpl.S || !Intrinsics.areEqual(composerImpl.L(), compositeKeyHash)) {
            s90.C(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
        }
        ud4.A(composerImpl, materialized, composerImpl, zero, 2058660585);
        Modifier fillModifier = fc5.c(modifierCompanion, 1.0f);
        // This alignment becomes the second argument of AlignedScrollableTabs, ahead of the
        // colors.
        a10 alignment = ki1.K;
        TabColors.DefaultTabColors defaultTabColors = TabColors.DefaultTabColors.INSTANCE;
        int index = getIndex(mutableState);
        composerImpl.Y(2118627940);
        Object rememberedCallback = composerImpl.L();
        if (rememberedCallback == empty) {
            rememberedCallback = new ComposableSingletons$ZMPrismTabsKt$3$1$1$1(mutableState);
            composerImpl.h0(rememberedCallback);
        }
        Function1 onTabSelected = (Function1) rememberedCallback;
        composerImpl.p(false);
        // 229814 equals 28726 shifted left three bits plus 6. That is the mask used for FixedTabs
        // and ScrollableTabs with one extra 3-bit field for the added alignment argument: 28726 *
        // 8 = 229808, plus 6 gives 229814.
        ZMPrismTabsKt.AlignedScrollableTabs(fillModifier, alignment, defaultTabColors, index, list, onTabSelected, composerImpl, 229814, 0);
        ud4.B(composerImpl, false, true, false, false);
    }

    /**
     * Called by the callback class; it boxes the index into the state.
     */
    static final void setIndex(MutableState mutableState, int index) {
        mutableState.setValue(index);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
