/*
 * Holds one shared, empty composable body as a Function2: the typed invoke draws nothing, and the
 * generic invoke adapts callers that pass a boxed Composer and flags.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmCreateBOElementUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmCreateBOElementUIKt$1 INSTANCE = new ComposableSingletons$ZmCreateBOElementUIKt$1();

    public ComposableSingletons$ZmCreateBOElementUIKt$1() {
        super(2);
    }

    // Renders nothing; only skips the group when the composer allows it.
    public final void invoke(Composer composer, int i) {
        // The composer is asked whether the group may be skipped only when the change flags,
        // masked with 11, equal 2.
        if ((i & 11) == 2) {
            ComposerImpl composer2 = (ComposerImpl) composer;
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
            }
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the flags from the Number, runs the typed invoke and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
