/*
 * Draws the outlined magnifier icon with the theme icon color and the Modifier from fc5.h(pm3.p,
 * 20.0f). Wrapped as lambda8, it supplies the icon for the labelled Focused Opaque field in
 * ComposableSingletons$ZMPrismTextFieldKt$9.
 */
package us.zoom.prism.compose.widgets.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.dg2;
import unnamed.fc5;
import unnamed.pm3;
import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.outlined.MagnifierIcon;
import us.zoom.prism.compose.theme.PrismThemeColors;

final class ComposableSingletons$ZMPrismTextFieldKt$8 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismTextFieldKt$8 INSTANCE = new ComposableSingletons$ZMPrismTextFieldKt$8();

    public ComposableSingletons$ZMPrismTextFieldKt$8() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // The test passes only with the force bit clear; i = 2 plus a skipping composer returns
        // early, while i = 3 redraws.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = fc5.h(pm3.p, 20.0f);
        // The theme colors are read again on each run rather than stored.
        dg2.b(MagnifierIcon.getMagnifier(PrismIcons.Outlined.INSTANCE), "", modifier, PrismThemeColors.INSTANCE.getColors(composer, 6).getIconColor(), composer, 432, 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Generic entry: unboxes the int and returns Unit; other argument types throw
        // ClassCastException.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
