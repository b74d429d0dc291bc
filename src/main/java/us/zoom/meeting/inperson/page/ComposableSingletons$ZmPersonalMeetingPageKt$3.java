/*
 * Composable row content that shows the OK string as text, kept as okTextLambda; the RowScope
 * receiver is accepted but never used. The Object overload casts its three arguments and returns
 * Unit.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;

import unnamed.ComposerImpl;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmPersonalMeetingPageKt$3 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZmPersonalMeetingPageKt$3 INSTANCE = new ComposableSingletons$ZmPersonalMeetingPageKt$3();

    public ComposableSingletons$ZmPersonalMeetingPageKt$3() {
        super(3);
    }

    public final void invoke(RowScope $this$AlertDialog, Composer $composer, int $changed) {
        // For $changed = 16, 16 & 81 = 16, so the text is skipped only if the composer is also
        // skipping; any other masked value, such as 17, always emits it.
        if (($changed & 81) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        TextKt.b(StringResources.stringResource($composer, R.string.zm_btn_ok), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0,
                0, 131070);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
