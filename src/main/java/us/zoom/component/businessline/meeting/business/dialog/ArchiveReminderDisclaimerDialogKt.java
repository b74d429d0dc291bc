/*
 * Restartable composable that shows the archive disclaimer inside the default Prism theme, using
 * the shared content lambda. It skips its body when the caller passes no change flags and the
 * composer is skipping. If a restart scope exists, it stores a block that calls this function
 * again with the original flags.
 */
package us.zoom.component.businessline.meeting.business.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.RecomposeScopeImpl;
import unnamed.RecomposeScopeImplKt;
import kotlin.Unit;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

public final class ArchiveReminderDisclaimerDialogKt {
    public static final void ArchiveReminderDisclaimerDialog(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(843862607);
        // Composes when the caller passes any non-zero flags; with i = 0 it composes only if the
        // composer is not skipping.
        if (i != 0 || !composerImpl.getSkipping()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Companion.DEFAULT, ComposableSingletons$ArchiveReminderDisclaimerDialogKt.INSTANCE.getLambda$1926040870(), composerImpl, 54, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        // A block is attached only when a restart scope is returned; otherwise nothing is
        // scheduled for recomposition.
        if (endRestartGroup != null) {
            // Re-runs this composable on recomposition with the caller's change flags
            final class RecomposeBlock extends Lambda implements Function2 {
                final int $$changed;

                public RecomposeBlock(int changed) {
                    super(2);
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i) {
                    // Replays the flags captured at the first call, with bit 0 set, each time the
                    // scope restarts.
                    ArchiveReminderDisclaimerDialogKt.ArchiveReminderDisclaimerDialog(composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
                }
            }
            endRestartGroup.block = new RecomposeBlock(i);
        }
    }
}
