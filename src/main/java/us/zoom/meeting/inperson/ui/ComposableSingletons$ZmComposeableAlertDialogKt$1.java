/*
 * Body of the lambda that the titleText field wraps. After the skip check it passes the literal
 * "This is Title" to nw5.b, along with z30.e(17) and tz1.O, and leaves the other slots at zero,
 * null or false. The Object overload unboxes the flags and returns Unit.INSTANCE.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;
import unnamed.tz1;
import unnamed.z30;

final class ComposableSingletons$ZmComposeableAlertDialogKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$1 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$1();

    public ComposableSingletons$ZmComposeableAlertDialogKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            // For a Function2 the mask is 11. With i = 2, 2 & 11 = 2, so the body may be skipped.
            // With i = 3 the result is 3, so the body runs.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        nw5.b("This is Title", null, 0L, z30.e(17), tz1.O, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                131030);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
