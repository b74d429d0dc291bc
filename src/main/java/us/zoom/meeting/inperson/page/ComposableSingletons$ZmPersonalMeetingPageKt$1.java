/*
 * Composable content that draws the edit drawable as an icon with an empty content description,
 * and is stored as editIconLambda in the singleton holder. The typed invoke does the work, and the
 * Object overload unboxes the flags and returns Unit.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import unnamed.IconKt;
import unnamed.ImageVectorResolver;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmPersonalMeetingPageKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmPersonalMeetingPageKt$1 INSTANCE = new ComposableSingletons$ZmPersonalMeetingPageKt$1();

    public ComposableSingletons$ZmPersonalMeetingPageKt$1() {
        super(2);
    }

    public final void invoke(Composer $composer, int $changed) {
        // With $changed = 2, 2 & 11 = 2, so a composer that is already skipping jumps to the group
        // end and draws nothing; any other masked value always draws the icon.
        if (($changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = SizeKt.h(ModifierCompanion.INSTANCE, 16.0f);
        IconKt.b(ImageVectorResolver.resolve(R.drawable.zm_f2f_ic_edit, $composer, 8), "", modifier, 0L, $composer, 432, 8);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
