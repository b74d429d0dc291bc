/*
 * Declares the calls a render unit extension answers, plus a comparator that orders extensions by
 * layer index.
 */
package us.zoom.common.render.extensions;

import java.util.Comparator;
import java.util.List;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;

public interface RenderUnitExtension {

    void appendAccText(StringBuilder stringBuilder);

    void checkStartExtension();

    void checkStopExtension();

    void checkUpdateExtension();

    void doRenderOperations(List<RenderItem> list);

    int getExtensionHeight();

    int getExtensionWidth();

    int getLayerIndex();

    void onHostUnitPositionChanged(int i, int i2, int i3, int i4);

    void onHostUnitSizeChanged(int i, int i2, int i3, int i4);

    void setHostUnit(RenderUnit renderUnit);

    class LayerIndexComparator implements Comparator<RenderUnitExtension> {

        @Override
        public int compare(RenderUnitExtension e1, RenderUnitExtension e2) {
            // A null on either side, or the same instance on both, counts as equal.
            if (e1 != null) {
                if (e2 == null) {
                    return 0;
                }
                if (e1 == e2) {
                    return 0;
                }
                // Ascending order: layers 1 and 3 give -2, so layer 1 sorts first, and equal
                // layers give 0.
                return e1.getLayerIndex() - e2.getLayerIndex();
            }
            return 0;
        }
    }
}
