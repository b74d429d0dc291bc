/*
 * Composable lambda body that draws the icon_tick drawable; it is held as a singleton and wrapped
 * by ComposableSingletons$MultiShareSwitchLabelKt as lambda1. It either returns early when the
 * composer check allows skipping, or passes the loaded drawable and fc5.h of pm3.p and the bottom
 * inset to dg2.b.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.dg2;
import unnamed.fc5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import kotlin.Unit;
import unnamed.tk7;

import us.zoom.videomeetings.R;

final class ComposableSingletons$MultiShareSwitchLabelKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$MultiShareSwitchLabelKt$1 INSTANCE = new ComposableSingletons$MultiShareSwitchLabelKt$1();

    public ComposableSingletons$MultiShareSwitchLabelKt$1() {
        // super(2) sets the lambda arity to match the two-argument invoke below.
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skip when the composer reports nothing to recompose
        if ((i & 11) == 2) {
            i52 composerImpl = (i52) composer;
            if (composerImpl.A()) {
                composerImpl.R();
                return;
            }
        }
        // The inset is read again on every call that is not skipped, so a change in
        // MultiShareSwitchLabelDimens takes effect on the next such call.
        float dp = MultiShareSwitchLabelDimens.INSTANCE.getBottomInset();
        dg2.b(tk7.f(R.drawable.icon_tick, composer, 8), "", fc5.h(pm3.p, dp), 0L, composer, 432, 8);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Generic entry point: unboxes the int argument, delegates, and always returns Unit.INSTANCE.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
