/*
 * Holds a background color, an optional brush and a shape, and builds or refreshes an mx instance
 * from them. equals and hashCode use the same three fields, and alpha is fixed at 1.0 in create,
 * update and hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class BackgroundElement extends StateBinder {
    public final long color;
    public final i50 brush;
    public final m75 shape;

    /**
     * Mask bit 1 replaces color with ColorDefaults.DEFAULT_COLOR and bit 2 sets brush to null;
     * mask 3 ignores both arguments. shape is always taken as passed.
     */
    public BackgroundElement(long color, i50 brush, m75 shape, int mask) {
        long resolvedColor;
        if ((mask & 1) != 0) {
            long c = ColorDefaults.DEFAULT_COLOR;
            resolvedColor = c;
        } else {
            resolvedColor = color;
        }

        i50 resolvedBrush = ((mask & 2) != 0) ? null : brush;

        this.color = resolvedColor;
        this.brush = resolvedBrush;
        this.shape = shape;
    }

    @Override
    public final boolean equals(Object other) {
        // null or any other type gives false; colors are compared through a86.e, and brush and
        // shape with null-aware equality.
        BackgroundElement elem = (other instanceof BackgroundElement) ? (BackgroundElement) other : null;
        if (elem != null) {
            long otherColor = elem.color;
            int defaultInt = ColorDefaults.DEFAULT_INT;
            if (a86.e(this.color, otherColor)) {
                if (Intrinsics.areEqual(brush, elem.brush) && Intrinsics.areEqual(shape, elem.shape)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final StateHolder2 create() {
        mx node = new mx();
        node.color = this.color;
        node.brush = this.brush;
        node.alpha = 1.0f;
        node.shape = this.shape;
        // packed size whose two float halves are both NaN
        node.size = 9205357640488583168L;
        return node;
    }

    @Override
    public final void update(StateHolder2 node) {
        mx backgroundNode = (mx) node;
        backgroundNode.color = this.color;
        backgroundNode.brush = this.brush;
        backgroundNode.alpha = 1.0f;
        m75 newShape = this.shape;
        // Only a shape change triggers StateUpdater.invalidate; invalidateDraw runs on every
        // update, because color or brush may have changed.
        if (!Intrinsics.areEqual(backgroundNode.shape, newShape)) {
            backgroundNode.shape = newShape;
            StateUpdater.invalidate(backgroundNode);
        }
        ModifierUtils.invalidateDraw(backgroundNode);
    }

    @Override
    public final int hashCode() {
        int defaultInt = ColorDefaults.DEFAULT_INT;
        int result = Long.hashCode(color);

        // Folds with multiplier 31 over color, brush (0 when null), the constant alpha bits and
        // then shape, which is dereferenced and so must be non-null.
        result = result * 31;
        int brushHash = (brush != null) ? brush.hashCode() : 0;
        result += brushHash;

        result = result * 31;
        int floatBits = Float.floatToIntBits(1.0f);
        result += floatBits;

        result = result * 31;
        result += shape.hashCode();

        return result;
    }
}
