/*
 * Slot content for one fixed tab. It draws the captured label with TextWidgets.text, using padding
 * from the with-defaults helper (values 0 and 14, mask 1), the shared text color and weight, and
 * sizes 14 and 20 in sp. Unlike the scrollable slots, it does not go through ScrollableTabText, so
 * it does not take renderTabText's 16 and 14 padding.
 */
package us.zoom.prism.compose.widgets.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import unnamed.ColorConstants;
import androidx.compose.foundation.layout.ColumnScope;
import unnamed.PaddingKt;
import unnamed.TextAlignment;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.TextWidgets;
import unnamed.ModifierCompanion;
import kotlin.Unit;
import unnamed.SampleRate;
import unnamed.BoundaryReflector;
import kotlin.jvm.functions.Function3;

final class ZMPrismTabsKt$ZMFixedTabs$3$1$2 extends Lambda implements Function3 {
    final String $tab;

    public ZMPrismTabsKt$ZMFixedTabs$3$1$2(String tab) {
        super(3);
        this.$tab = tab;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // Example: changed = 16 gives 16 & 81 = 16, so the label is skipped while the composer
        // skips. changed = 0 always draws it.
        if ((changed & 81) != 16 || !((ComposerImpl) composer).getSkipping()) {
            Modifier padding = PaddingKt.paddingSymmetricWithDefaults(ModifierCompanion.INSTANCE, 0.0f, 14.0f, 1);
            // The color comes from a shared constant, so every fixed tab label has the same text
            // color whether or not it is selected.
            long textColor = ColorConstants.TEXT_COLOR;
            TextWidgets.text(this.$tab, padding, textColor, BoundaryReflector.sp(14), SampleRate.TEXT_WEIGHT, 0L, new TextAlignment(3), BoundaryReflector.sp(20), 0, false, 0, 0, null, composer, 200112, 6, 129488);
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
