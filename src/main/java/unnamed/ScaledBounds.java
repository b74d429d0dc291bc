/*
 * LabeledBounds plus a scale factor, built either from a BoundsSpec, copying name, bounds, items
 * and label and converting options with ItemConverter, or from those values directly.
 */
package unnamed;

import android.graphics.Rect;

import java.util.AbstractList;
import java.util.List;

public final class ScaledBounds extends LabeledBounds {
    public final float scale;

    public ScaledBounds(BoundsSpec spec, float f) {
        super(spec.name, spec.bounds, spec.items, spec.label);
        CoroutineUtils.convertAll(spec.options, new ItemConverter());
        this.scale = f;
    }

    public ScaledBounds(String str, Rect rect, List list, String str2, AbstractList abstractList, float f) {
        super(str, rect, list, str2);
        this.scale = f;
    }
}
