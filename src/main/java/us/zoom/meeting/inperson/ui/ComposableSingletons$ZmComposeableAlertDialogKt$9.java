/*
 * Body of the lambda that okButton wraps. After the skip check it calls o98.b with the no-op
 * callback and the wrapper that getOkLabel returns. Because that wrapper is read on every
 * composition, assigning a new okLabel field changes this button.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.o98;
import kotlin.Unit;

final class ComposableSingletons$ZmComposeableAlertDialogKt$9 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$9 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$9();

    public ComposableSingletons$ZmComposeableAlertDialogKt$9() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // Same argument layout as the cancel button. Only the callback singleton and the label
        // getter differ.
        o98.b(ComposableSingletons$ZmComposeableAlertDialogKt$9$1.INSTANCE, null, false, null, null, null,
                ComposableSingletons$ZmComposeableAlertDialogKt.INSTANCE.getOkLabel(), composer, 805306374, 510);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
