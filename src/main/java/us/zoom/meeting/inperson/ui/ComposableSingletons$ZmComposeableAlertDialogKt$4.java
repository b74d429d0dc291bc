/*
 * Body of the lambda that defaultNameText wraps. After the skip check it passes the literal
 * "Default Name" to nw5.b, with every other slot at zero, null or false. The nameTextField body
 * reads this wrapper through getDefaultNameText.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;

final class ComposableSingletons$ZmComposeableAlertDialogKt$4 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$4 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$4();

    public ComposableSingletons$ZmComposeableAlertDialogKt$4() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            // Reached only when (i & 11) == 2, for example i = 2. With i = 0 the text is emitted
            // directly.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        nw5.b("Default Name", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
