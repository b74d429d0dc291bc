/*
 * Composable content lambda that draws the outlined star Material icon with an empty string and a
 * modifier built from 16.0f. ComposableSingletons wraps it as outlinedStarIcon, the fourth
 * argument of the "Title Leading" row.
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

final class OutlinedStarIconContent extends Lambda implements Function2 {
    public static final OutlinedStarIconContent INSTANCE = new OutlinedStarIconContent();

    public OutlinedStarIconContent() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes obj2 as a Number and then as an int, so a boxed Long or Double also passes,
        // truncated by intValue.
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
        dg2.b(StarKt.getStar(Icons.Outlined.INSTANCE), "", fc5.h(pm3.p, 16.0f), 0L, composer, 432, 8);
    }
}
