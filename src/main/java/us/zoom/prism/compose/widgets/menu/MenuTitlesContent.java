/*
 * Composable column content for the menu, built in this order: three looped rows, a divider, three
 * rows that show the icon slot combinations, another divider, and a final row with both icons.
 * Every row action is a shared empty callback, and the icon lambdas come from
 * ComposableSingletons.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.Composer;

import unnamed.fc5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import unnamed.pn1;
import kotlin.Unit;
import unnamed.vl0;
import kotlin.jvm.functions.Function3;

import us.zoom.prism.compose.widgets.divider.ZMPrismDividerKt;

final class MenuTitlesContent extends Lambda implements Function3 {
    public static final MenuTitlesContent INSTANCE = new MenuTitlesContent();

    public MenuTitlesContent() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((vl0) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vl0 columnScope, Composer composer, int i) {
        // Throws NullPointerException when no column scope is passed, before anything is drawn.
        columnScope.getClass();
        // Skip this group when the composer reports nothing changed
        if ((i & 81) == 16) {
            i52 composerImpl = (i52) composer;
            // Mask 81 keeps bits 0, 4 and 6. So i = 16 reaches this check, while i = 17 or i = 80
            // misses it.
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        i52 composerImpl2 = (i52) composer;
        composerImpl2.Y(-1215735200);
        // Runs for i2 = 0, 1 and 2. Each label is built by pn1.l from the index and "Title ", and
        // all three rows share MenuTitleAction1.
        for (int i2 = 0; i2 < 3; i2++) {
            ZMPrismMenuKt.MenuItem(null, pn1.l(i2, "Title "), MenuTitleAction1.INSTANCE, null, null, false, composerImpl2, 384, 57);
        }
        composerImpl2.p(false);
        pm3 modifierCompanion = pm3.p;
        // The divider's modifier comes from fc5.c applied to pm3.p and 1.0f. The same call is
        // repeated before the last row.
        ZMPrismDividerKt.Divider(fc5.c(modifierCompanion, 1.0f), null, composerImpl2, 6, 2);
        MenuTitleAction2 menuTitleAction2 = MenuTitleAction2.INSTANCE;
        ComposableSingletons$ZMPrismMenuKt composableSingletons$ZMPrismMenuKt = ComposableSingletons$ZMPrismMenuKt.INSTANCE;
        // The fourth and fifth arguments are icon slots. This row fills only the fifth, the next
        // row fills only the fourth, and "Title Both" fills both.
        ZMPrismMenuKt.MenuItem(null, "Title Trailing", menuTitleAction2, null, composableSingletons$ZMPrismMenuKt.getCheckIconItem(), false, composerImpl2, 25008, 41);
        ZMPrismMenuKt.MenuItem(null, "Title Leading", MenuTitleAction3.INSTANCE, composableSingletons$ZMPrismMenuKt.getOutlinedStarIcon(), null, false, composerImpl2, 3504, 49);
        ZMPrismMenuKt.MenuItem(null, "Title Both", MenuTitleAction4.INSTANCE, composableSingletons$ZMPrismMenuKt.getOutlinedStarIconSecond(), composableSingletons$ZMPrismMenuKt.getFilledCheckIcon(), false, composerImpl2, 28080, 33);
        ZMPrismDividerKt.Divider(fc5.c(modifierCompanion, 1.0f), null, composerImpl2, 6, 2);
        ZMPrismMenuKt.MenuItem(null, "Title Disable", MenuTitleAction5.INSTANCE, composableSingletons$ZMPrismMenuKt.getOutlinedStarIconThird(), composableSingletons$ZMPrismMenuKt.getArrowRightIcon(), false, composerImpl2, 224688, 1);
    }
}
