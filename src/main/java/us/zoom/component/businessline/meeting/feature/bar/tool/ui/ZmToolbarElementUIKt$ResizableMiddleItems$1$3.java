/*
 * Placement step returned by the middle-items measure policy. It receives the children that still
 * fit after trimming and puts them in one row along the layout's top edge.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.PlaceableItem;
import unnamed.PlacementScopeBase;
import kotlin.Unit;

// Places the visible middle items next to each other, starting at the left edge
final class ZmToolbarElementUIKt$ResizableMiddleItems$1$3 extends Lambda implements Function1 {
    /**
     * Holds only the children kept after trailing ones were dropped, so hidden items get no
     * position at all.
     */
    final List<PlaceableItem> $copiedPlaceables;

    public ZmToolbarElementUIKt$ResizableMiddleItems$1$3(List<PlaceableItem> copiedPlaceables) {
        super(1);
        $copiedPlaceables = copiedPlaceables;
    }

    public final void invoke(PlacementScopeBase scope) {
        Iterator<PlaceableItem> iterator = $copiedPlaceables.iterator();
        int x = 0;
        while (iterator.hasNext()) {
            PlaceableItem placeable = iterator.next();
            PlacementScopeBase.place(scope, placeable, x, 0);
            // Each child starts where the previous one ended, with no gap. For example, widths 60,
            // 60 and 60 give x = 0, 60 and 120.
            x += placeable.width;
        }
    }

    @Override
    public Object invoke(Object scope) {
        invoke((PlacementScopeBase) scope);
        return Unit.INSTANCE;
    }
}
