/*
 * Body of the lambda that backButtonIcon wraps. After the skip check it passes dg2.b four values:
 * what tk7.f returns for R.drawable.zm_ic_btn_back_vector, what nc8.c returns for the minimize
 * string, null, and cl0.l. The more-button body differs by calling dg2.a and t68.c, with 0 instead
 * of 8.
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
import unnamed.tk7;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmTopBarElementUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmTopBarElementUIKt$1 INSTANCE = new ComposableSingletons$ZmTopBarElementUIKt$1();

    public ComposableSingletons$ZmTopBarElementUIKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 11) == 2) {
            // With i = 2 the masked value is 2, so skipping is possible. With i = 1 the result is
            // 1, and the icon is emitted.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        dg2.b(tk7.f(R.drawable.zm_ic_btn_back_vector, composer, 8), nc8.c(composer, R.string.zm_minimize_meeting_voice_recording_ax_930838), null, cl0.l, composer, 3072, 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
