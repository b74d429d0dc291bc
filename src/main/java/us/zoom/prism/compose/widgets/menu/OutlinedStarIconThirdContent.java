/*
 * Composable content lambda that draws the outlined star Material icon, with a body identical to
 * the other two star lambdas. ComposableSingletons wraps it as outlinedStarIconThird, which fills
 * the fourth argument of the "Title Disable" row beside the right arrow.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.StarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.dg2;
import unnamed.fc5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import kotlin.Unit;

final class OutlinedStarIconThirdContent extends Lambda implements Function2 {
    public static final OutlinedStarIconThirdContent INSTANCE = new OutlinedStarIconThirdContent();

    public OutlinedStarIconThirdContent() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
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
        // Passes "" as the second argument and a modifier from fc5.h with 16.0f. Changing these
        // here leaves the other two star lambdas unchanged.
        dg2.b(StarKt.getStar(Icons.Outlined.INSTANCE), "", fc5.h(pm3.p, 16.0f), 0L, composer, 432, 8);
    }
}
