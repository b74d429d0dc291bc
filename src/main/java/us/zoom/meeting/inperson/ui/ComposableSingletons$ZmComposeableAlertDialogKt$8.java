/*
 * Body of the lambda that okLabel wraps. It takes a vv4 scope that it ignores. After the skip
 * check it passes the literal "OK" to nw5.b, with every other slot at zero, null or false. The $9
 * body gives it to o98.b as the button content.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZmComposeableAlertDialogKt$8 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$8 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$8();

    public ComposableSingletons$ZmComposeableAlertDialogKt$8() {
        super(3);
    }

    public final void invoke(vv4 scope, Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 81) == 16) {
            // With i = 16, 16 & 81 = 16, so skipping is possible. With i = 18 the result is 16 as
            // well, because bit 2 is outside the mask.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        nw5.b("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((vv4) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
