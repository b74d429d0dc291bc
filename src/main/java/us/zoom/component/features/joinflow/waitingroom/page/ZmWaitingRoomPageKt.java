/*
 * Two preview entry points render stored preview content, a general one and a phone one, inside
 * ZMPrismTheme with the Variant style. Each checks its flags i: if i is nonzero or
 * composerImpl.A() returns false, it calls the theme; otherwise it calls R. Afterwards, when r()
 * returns a scope, each stores a nested Function2 in that scope's field d. That Function2 captures
 * i and reruns the same method. Both methods share one shape and differ only in the Z key and the
 * lambda taken from ComposableSingletons$ZmWaitingRoomPageKt.
 */
package us.zoom.component.features.joinflow.waitingroom.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.i52;
import unnamed.in4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.u88;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

public final class ZmWaitingRoomPageKt {

    public static final void previewContentUI(Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-2014937885);
        // With i = 0 and A() true, ZMPrismTheme is not called this pass; any nonzero i forces the
        // call.
        if (i != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Variant.INSTANCE, ComposableSingletons$ZmWaitingRoomPageKt.INSTANCE.getPreviewContentLambda(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            // Recomposes this preview with the same changed flags
            final class PreviewContentUIRestart extends Lambda implements Function2 {
                /**
                 * Flags from the original call, reused on every rerun.
                 */
                final int changed;

                public PreviewContentUIRestart(int changed) {
                    super(2);
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlags) {
                    invoke((Composer) composer, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlags) {
                    // changed | 1 sets the lowest bit before u88.b; for example changed 0 becomes
                    // 1 and changed 6 becomes 7.
                    ZmWaitingRoomPageKt.previewContentUI(composer, u88.b(changed | 1));
                }
            }
            // Installed only when r() returned a scope; with null nothing is stored.
            scope.d = new PreviewContentUIRestart(i);
        }
    }

    public static final void previewPhoneContentUI(Composer composer, int i) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-922087107);
        if (i != 0 || !composerImpl.A()) {
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Variant.INSTANCE, ComposableSingletons$ZmWaitingRoomPageKt.INSTANCE.getPreviewPhoneContentLambda(), composerImpl, 54, 0);
        } else {
            composerImpl.R();
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            // Recomposes this preview with the same changed flags
            final class PreviewPhoneContentUIRestart extends Lambda implements Function2 {
                final int changed;

                public PreviewPhoneContentUIRestart(int changed) {
                    super(2);
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changedFlags) {
                    invoke((Composer) composer, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changedFlags) {
                    // Same flag rule as the general preview: the captured value with its lowest
                    // bit set goes through u88.b.
                    ZmWaitingRoomPageKt.previewPhoneContentUI(composer, u88.b(changed | 1));
                }
            }
            scope.d = new PreviewPhoneContentUIRestart(i);
        }
    }
}
