/*
 * Slot content for one tab of the aligned scrollable row. It draws the captured label through
 * ZMPrismTabsKt.ScrollableTabText, which is also the text composable behind the hidden labels that
 * size the row.
 */
package us.zoom.prism.compose.widgets.tabs;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

final class ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$2 extends Lambda implements Function3 {
    final String $tab;

    public ZMPrismTabsKt$ZMAlignedScrollableTabs$1$1$4$1$2(String tab) {
        super(3);
        this.$tab = tab;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // With changed = 16, 16 & 81 is 16, so the label is skipped while the composer is
        // skipping. Any other pattern, such as changed = 0, gives a different result and redraws
        // the label.
        if ((changed & 81) != 16 || !((ComposerImpl) composer).getSkipping()) {
            ZMPrismTabsKt.ScrollableTabText(this.$tab, composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
    }
}
