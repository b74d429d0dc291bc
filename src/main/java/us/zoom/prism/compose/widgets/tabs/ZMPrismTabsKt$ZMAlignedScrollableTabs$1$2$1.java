/*
 * Placement step for the aligned row's measure policy: it places the measured tab row at the
 * top-left corner, offset (0, 0), of the layout.
 */
package us.zoom.prism.compose.widgets.tabs;

import kotlin.jvm.functions.Function1;

import unnamed.Dimensions;
import kotlin.jvm.internal.Lambda;
import unnamed.PlacementScope;
import kotlin.Unit;

final class ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2$1 extends Lambda implements Function1 {
    final Dimensions $tabRow;

    public ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2$1(Dimensions tabRow) {
        super(1);
        this.$tabRow = tabRow;
    }

    /**
     * Only the tab row is placed here, so the row is the one child of the layout that gets drawn.
     */
    public final void invoke(PlacementScope placementScope) {
        PlacementScope.place(placementScope, this.$tabRow, 0, 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((PlacementScope) p1);
        return Unit.INSTANCE;
    }
}
