/*
 * Supplies the composable body for the breakout-room "more option" icon.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.dg2;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nc8;
import kotlin.Unit;
import unnamed.tk7;

import us.zoom.videomeetings.R;

final class MoreOptionIconLambda
extends Lambda
implements Function2 {
    public static final MoreOptionIconLambda INSTANCE = new MoreOptionIconLambda();

    public MoreOptionIconLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed & 0xB) == 2 && ((i52)composer).A()) {
            ((i52)composer).R();
            return;
        }
        // The icon drawable and the description string are each resolved through the current
        // composer, then passed with cl0.f and fixed int arguments to dg2.b.
        dg2.b(tk7.f(R.drawable.icon_more_option_boroom, composer, 8), nc8.c(composer, R.string.zm_txt_more_option_528638), null, cl0.f, composer, 0xC00, 4);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Adapts the generic two-argument call to the typed invoke above and always returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
