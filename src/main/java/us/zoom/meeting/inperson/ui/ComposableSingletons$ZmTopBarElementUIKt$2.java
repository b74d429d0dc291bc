/*
 * Body of the lambda that moreButtonIcon wraps. After the skip check it passes dg2.a four values:
 * what t68.c returns for R.drawable.zm_ic_btn_more_vector with flag 0, the composer's value for
 * R.string.zm_btn_more, null, and cl0.l. Its trailing ints are 3080 and 4, whereas the back icon
 * uses 3072 and 4.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.cl0;
import unnamed.dg2;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nc8;
import kotlin.Unit;
import unnamed.t68;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmTopBarElementUIKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmTopBarElementUIKt$2 INSTANCE = new ComposableSingletons$ZmTopBarElementUIKt$2();

    public ComposableSingletons$ZmTopBarElementUIKt$2() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            // With i = 2, 2 & 11 = 2, so skipping is possible. With i = 3 the result is 3, and the
            // icon call runs.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        dg2.a(t68.c(R.drawable.zm_ic_btn_more_vector, composer, 0), nc8.c(composer, R.string.zm_btn_more), null, cl0.l, composer, 3080, 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
