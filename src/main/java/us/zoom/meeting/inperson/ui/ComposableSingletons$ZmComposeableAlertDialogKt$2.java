/*
 * Body of the lambda that deleteText wraps. Once the skip check passes, it gets values from the
 * composer for R.string.zm_meeting_voice_recording_delete_dlg_delete_864878 and
 * R.color.text_text_error. It gives both to nw5.b with z30.e(17). The result matches $10 apart
 * from the string.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nc8;
import unnamed.nw5;
import unnamed.q65;
import kotlin.Unit;
import unnamed.vv4;
import unnamed.z30;
import kotlin.jvm.functions.Function3;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmComposeableAlertDialogKt$2 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$2 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$2();

    public ComposableSingletons$ZmComposeableAlertDialogKt$2() {
        super(3);
    }

    public final void invoke(vv4 scope, Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 81) == 16) {
            // Worked case for the mask: i = 17 gives 17 & 81 = 17, so the composer is not asked to
            // skip. i = 16 gives 16, so skipping depends on the composer.
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        String stringResource = nc8.c(composer, R.string.zm_meeting_voice_recording_delete_dlg_delete_864878);
        long fontSize = z30.e(17);
        nw5.b(stringResource, null, q65.b(composer, R.color.text_text_error), fontSize, null, 0L, null, 0L, 0, false, 0,
                0, null, composer, 3072, 0, 131058);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((vv4) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
