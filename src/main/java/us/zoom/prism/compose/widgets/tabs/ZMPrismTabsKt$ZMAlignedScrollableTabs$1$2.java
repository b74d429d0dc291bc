/*
 * Measure policy for the aligned scrollable tabs layout, whose children are the tab labels
 * followed by the tab row. Each label is measured with the incoming constraints, its width raised
 * to at least 90 converted to pixels, and the widths are summed; the layout width is that sum
 * capped at the maximum width. The last child is then measured against constraints derived from
 * that width, and the layout takes its height and places it through
 * ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2$1.
 */
package us.zoom.prism.compose.widgets.tabs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PlacementAlignment;
import unnamed.Constraints2;
import unnamed.Dimensions;
import unnamed.IntrinsicMeasurable;
import unnamed.ImageSource2;
import kotlin.collections.CollectionsKt;
import unnamed.MeasureScope;
import unnamed.LayoutMeasurePolicy;

final class ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2 implements LayoutMeasurePolicy {
    public static final ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2 INSTANCE = new ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2();

    public ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2() {
    }

    @Override
    public final ImageSource2 measure_3p2s80s(MeasureScope measureScope, List<? extends IntrinsicMeasurable> measurables, long constraints) {
        // The minimum of 90 is converted to pixels by the measure scope, so the floor scales with
        // screen density.
        int minTabWidth = measureScope.roundToPx(90.0f);
        int maxWidth = Constraints2.maxWidth(constraints);
        // All children but the last are tab labels; they are only measured to size the tab row, never placed.
        List subList = measurables.subList(0, measurables.size() - 1);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(subList, 10));
        Iterator it = subList.iterator();
        while (it.hasNext()) {
            arrayList.add(((IntrinsicMeasurable) it.next()).measure(constraints));
        }
        Iterator it2 = arrayList.iterator();
        int totalWidth = 0;
        while (it2.hasNext()) {
            int tabWidth = ((Dimensions) it2.next()).width;
            if (tabWidth < minTabWidth) {
                tabWidth = minTabWidth;
            }
            totalWidth += tabWidth;
        }
        // Example: labels 60, 120 and 80 px with a 90 px floor sum to 90 + 120 + 90 = 300. With
        // maxWidth 250 the row is 250 wide, and with maxWidth 400 it is 300. With no labels the
        // sum stays 0.
        int rowWidth = Math.min(maxWidth, totalWidth);
        Dimensions tabRow = ((IntrinsicMeasurable) CollectionsKt.last(measurables)).measure(Constraints2.copyWithDefaults(0, constraints, rowWidth, 0, 0, 13));
        int rowHeight = tabRow.height;
        ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2$1 placement = new ZMPrismTabsKt$ZMAlignedScrollableTabs$1$2$1(tabRow);
        return measureScope.layout(rowWidth, rowHeight, PlacementAlignment.INSTANCE, placement);
    }
}
