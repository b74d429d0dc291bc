package unnamed;

public final class MinSizeModifier extends StateHolder2 implements LayoutNodeModifier {
    public float minWidth;
    public float minHeight;

    @Override
    public final int minIntrinsicHeight(MeasurableNode measurableNode, ChildMeasurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.minIntrinsicHeight(i);
        int i0 = !Float.isNaN(this.minHeight) ? measurableNode.toPx(this.minHeight) : 0;
        if (intrinsic < i0) {
            return i0;
        }
        return intrinsic;
    }

    @Override
    public final ImageSource2 measure(LayoutMeasureScope measureScope, ChildMeasurable intrinsicMeasurable, long j) {
        int minW;
        int minH;
        if (Float.isNaN(this.minWidth) || Constraints2.minWidth(j) != 0) {
            minW = Constraints2.minWidth(j);
        } else {
            int px = measureScope.toPx(this.minWidth);
            minW = Constraints2.maxWidth(j);
            if (px < 0) {
                px = 0;
            }
            if (px <= minW) {
                minW = px;
            }
        }
        int maxW = Constraints2.maxWidth(j);
        if (Float.isNaN(this.minHeight) || Constraints2.minHeight(j) != 0) {
            minH = Constraints2.minHeight(j);
        } else {
            int px = measureScope.toPx(this.minHeight);
            minH = Constraints2.maxHeight(j);
            if (px < 0) {
                px = 0;
            }
            if (px <= minH) {
                minH = px;
            }
        }
        Dimensions placeable = intrinsicMeasurable.measure(ConstraintsFactory.create(minW, maxW, minH, Constraints2.maxHeight(j)));
        return measureScope.layout(placeable.width, placeable.height, PlacementAlignment.INSTANCE, new LayoutLambda(placeable, (byte) 12));
    }

    @Override
    public final int minIntrinsicWidth(MeasurableNode measurableNode, ChildMeasurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.minIntrinsicWidth(i);
        int i0 = !Float.isNaN(this.minWidth) ? measurableNode.toPx(this.minWidth) : 0;
        if (intrinsic < i0) {
            return i0;
        }
        return intrinsic;
    }

    @Override
    public final int maxIntrinsicWidth(MeasurableNode measurableNode, ChildMeasurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.maxIntrinsicWidth(i);
        int i0 = !Float.isNaN(this.minWidth) ? measurableNode.toPx(this.minWidth) : 0;
        if (intrinsic < i0) {
            return i0;
        }
        return intrinsic;
    }

    @Override
    public final int maxIntrinsicHeight(MeasurableNode measurableNode, ChildMeasurable intrinsicMeasurable, int i) {
        int intrinsic = intrinsicMeasurable.maxIntrinsicHeight(i);
        int i0 = !Float.isNaN(this.minHeight) ? measurableNode.toPx(this.minHeight) : 0;
        if (intrinsic < i0) {
            return i0;
        }
        return intrinsic;
    }
}
