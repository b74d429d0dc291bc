/*
 * Supplies an empty composable body.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EmptyContentLambda
extends Lambda
implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    public EmptyContentLambda() {
        super(2);
    }

    /**
     * When the masked flags equal 2 and A() is true, it calls R() and returns; in every other case
     * it simply returns. For example, changed 6 gives 6 & 0xB = 2, while changed 0 gives 0. The
     * cast requires the composer to be an i52.
     */
    public final void invoke(Composer composer, int changed) {
        if ((changed & 0xB) == 2) {
            i52 composerImpl = (i52)composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the changed flags from a Number, so any other argument type throws
        // ClassCastException. It always returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
