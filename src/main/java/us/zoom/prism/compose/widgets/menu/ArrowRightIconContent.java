/*
 * Composable content lambda that draws the filled keyboard-arrow-right Material icon with an empty
 * string and a modifier built from 16.0f. ComposableSingletons wraps its INSTANCE as
 * arrowRightIcon, and MenuTitlesContent passes that as the fifth argument of the "Title Disable"
 * row.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowRightKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.dg2;
import unnamed.fc5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import kotlin.Unit;

final class ArrowRightIconContent extends Lambda implements Function2 {
    public static final ArrowRightIconContent INSTANCE = new ArrowRightIconContent();

    public ArrowRightIconContent() {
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
            // Mask 11 keeps bits 0, 1 and 3. With i = 2 the body reaches this check, while i = 3
            // or i = 10 misses it and always draws.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        dg2.b(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.Filled.INSTANCE), "", fc5.h(pm3.p, 16.0f), 0L, composer, 432, 8);
    }
}
