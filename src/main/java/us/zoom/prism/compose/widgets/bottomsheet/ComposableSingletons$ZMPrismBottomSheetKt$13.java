/*
 * Two-argument lambda that calls ZMPrismBottomSheetKt.StandardBottomSheet, unless (i & 11) == 2
 * and the composer's A() holds. The call gets the boxContent, bottomBarContent and paddedContent
 * wrappers, the float 300.0F, and the strings "Title" and "Close".
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismBottomSheetKt$13 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$13 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$13();

    public ComposableSingletons$ZMPrismBottomSheetKt$13() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // 11 covers bits 1, 2 and 8. For example i = 2 can skip, while i = 3 or i = 10 always
        // makes the call.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            ZMPrismBottomSheetKt.StandardBottomSheet(null, null, ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getBoxContent(), null, 300.0F, null, null, "Title", "Close", ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getBottomBarContent(), ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getPaddedContent(), composer, 918577536, 6, 107);
        }
    }
}
