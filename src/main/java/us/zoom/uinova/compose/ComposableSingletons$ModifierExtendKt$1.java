/*
 * Draws the text "aaaa" inside a k40 scope with a modifier that wj7.b builds from fc5.c, cl0.i and
 * py7.a; the thumbnail sample hands it to ThumbnailViewBox.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import unnamed.cl0;
import unnamed.fc5;
import unnamed.i52;
import unnamed.k40;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import unnamed.py7;
import kotlin.Unit;
import unnamed.wj7;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ModifierExtendKt$1 extends Lambda implements Function3 {
    public static final ComposableSingletons$ModifierExtendKt$1 INSTANCE = new ComposableSingletons$ModifierExtendKt$1();

    public ComposableSingletons$ModifierExtendKt$1() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((k40) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(k40 scope, Composer composer, int i) {
        // Throws NullPointerException when scope is null, before the skip test runs.
        scope.getClass();
        // Mask 81 keeps bits 1, 16 and 64: i = 16 or 18 yields 16 and may skip, while i = 17
        // yields 17 and always draws.
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        nw5.b("aaaa", wj7.b(fc5.c, cl0.i, py7.a), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 54, 0, 131068);
    }
}
