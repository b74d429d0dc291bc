/*
 * Body of the lambda that nameTextField wraps. After the skip check it calls l58.a with the shared
 * no-op String callback as the first argument. The fifth argument is whatever getDefaultNameText
 * returns at that moment, so assigning a new value to the public defaultNameText field changes
 * what is passed here.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import unnamed.l58;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmComposeableAlertDialogKt$5 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$5 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$5();

    public ComposableSingletons$ZmComposeableAlertDialogKt$5() {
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
        // The callback is a singleton, so the same instance is passed on every composition.
        l58.a(ComposableSingletons$ZmComposeableAlertDialogKt$5$1.INSTANCE, null, false, null,
                ComposableSingletons$ZmComposeableAlertDialogKt.INSTANCE.getDefaultNameText(), null, null, null, 0, 0,
                null, null, composer, 1572918);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
