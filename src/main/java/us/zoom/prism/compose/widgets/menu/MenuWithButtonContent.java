/*
 * Composable that shows an "Open Menu" button and a Menu inside one layout node, with visibility
 * held in a remembered MutableState of Boolean. The state and the open and close callbacks are
 * each built only when the slot returns the bq0.a marker, and otherwise reused. This way both
 * callbacks write the same state object that the Menu reads. The button's action sets the state to
 * true, the Menu's dismiss callback sets it to false, and each run of the body re-reads the value.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.bq0;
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
import unnamed.qb8;
import unnamed.qg;
import unnamed.s90;
import unnamed.ud4;
import unnamed.vp0;
import unnamed.w94;
import unnamed.wp0;
import unnamed.wq0;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.prism.compose.widgets.button.ButtonColors;
import us.zoom.prism.compose.widgets.button.ButtonSize;
import us.zoom.prism.compose.widgets.button.ZMPrismButtonKt;

final class MenuWithButtonContent extends Lambda implements Function2 {
    public static final MenuWithButtonContent INSTANCE = new MenuWithButtonContent();

    public MenuWithButtonContent() {
        super(2);
    }

    /**
     * Unboxes the state value, so a null or non-Boolean value would throw.
     */
    private static final boolean isExpanded(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Boxes the flag into the state. OpenMenuAction and CloseMenuAction both call it.
     */
    static final void setExpanded(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    public final void invoke(Composer composer, int i) {
        // Skip this group when the composer reports nothing changed
        if ((i & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        i52 composerImpl2 = (i52) composer;
        composerImpl2.Y(291802545);
        // A new state is built from qb8.c(Boolean.TRUE) and handed to h0 only when L() returns the
        // bq0.a marker. Any other returned object is cast to MutableState as it is, so the menu
        // starts expanded on the first pass.
        Object stateValue = composerImpl2.L();
        ki1 emptyMarker = bq0.a;
        if (stateValue == emptyMarker) {
            stateValue = qb8.c(Boolean.TRUE);
            composerImpl2.h0(stateValue);
        }
        final MutableState mutableState = (MutableState) stateValue;
        composerImpl2.p(false);
        // Box layout node that hosts the button and the menu
        composerImpl2.Y(733328855);
        j40 measurePolicy = g40.e(ki1.B, composerImpl2, 0);
        composerImpl2.Y(-1323940314);
        // Long.hashCode folds the 64-bit T into an int, which is compared below with the stored
        // slot value.
        int hashCode = Long.hashCode(composerImpl2.T);
        w94 localMap = composerImpl2.l();
        wp0.F5.getClass();
        wq0 nodeFactory = vp0.b;
        ComposableLambdaImpl materializedContent = gx7.b(pm3.p);
        composerImpl2.b0();
        if (composerImpl2.S) {
            composerImpl2.k(nodeFactory);
        } else {
            composerImpl2.k0();
        }
        hk7.h(composerImpl2, measurePolicy, vp0.f);
        hk7.h(composerImpl2, localMap, vp0.e);
        qg keyHashUpdater = vp0.g;
        // s90.C runs when S is set or when the stored value differs from hashCode, so an unchanged
        // hash skips it.
        if (composerImpl2.S || !Intrinsics.areEqual(composerImpl2.L(), hashCode)) {
            s90.C(hashCode, composerImpl2, hashCode, keyHashUpdater);
        }
        ud4.z(0, materializedContent, new nc5(composerImpl2), composerImpl2, 2058660585);
        ButtonSize.LargeButtonSize largeButtonSize = ButtonSize.LargeButtonSize.INSTANCE;
        ButtonColors.OutlinedTransparentButtonColors outlinedTransparentButtonColors = ButtonColors.OutlinedTransparentButtonColors.INSTANCE;
        composerImpl2.Y(-1802352882);
        // Remembered the same way as the state and created after it, so the OpenMenuAction
        // captures that exact MutableState.
        Object openValue = composerImpl2.L();
        if (openValue == emptyMarker) {
            openValue = new OpenMenuAction(mutableState);
            composerImpl2.h0(openValue);
        }
        composerImpl2.p(false);
        ZMPrismButtonKt.basicButton(null, false, largeButtonSize, outlinedTransparentButtonColors, "Open Menu", (Function0) openValue, null, null, null, null, null, composerImpl2, 224640, 0, 1987);
        // Read on every run of the body, so the Menu receives the value that is current at this
        // composition.
        boolean expanded = isExpanded(mutableState);
        composerImpl2.Y(-1802349233);
        Object closeValue = composerImpl2.L();
        if (closeValue == emptyMarker) {
            closeValue = new CloseMenuAction(mutableState);
            composerImpl2.h0(closeValue);
        }
        composerImpl2.p(false);
        // The close callback, built like the open one, is the Menu's third argument, and
        // menuTitlesContent supplies the Menu's items.
        ZMPrismMenuKt.Menu(null, expanded, (Function0) closeValue, ComposableSingletons$ZMPrismMenuKt.INSTANCE.getMenuTitlesContent(), composerImpl2, 3456, 1);
        ud4.B(composerImpl2, false, true, false, false);
    }
}
