package unnamed;

/**
 * Sizes the content to a fraction of the maximum incoming constraints where those are bounded,
 * otherwise passes the incoming constraints on.
 *
 * <p>{@code fraction} is the fraction of the maximum incoming constraints to use. With
 * {@code orientation} set to {@code Vertical} only the height is affected, with {@code Horizontal}
 * only the width.
 */
public final class FractionalSizeModifier extends StateHolder2 implements MeasuringNode {

  public float fraction;
  public SizeOrientation orientation;

  @Override
  public final ImageSource2 measure(
          LayoutScope measureScope, MeasurableChild measurable, long constraints) {
    int minWidth;
    int maxWidth;
    if (Constraints2.hasBoundedWidth(constraints) && orientation != SizeOrientation.Vertical) {
      // Example: a max width of 300 with fraction 0.5 gives 150, which is raised to the minimum
      // width if it is below it.
      var fixedWidth =
          Math.round(Constraints2.maxWidth(constraints) * fraction);
      var minWidthConstrained = Constraints2.minWidth(constraints);
      if (fixedWidth < minWidthConstrained) {
        fixedWidth = minWidthConstrained;
      }
      // Capping keeps the width in range when fraction exceeds 1, e.g. 1.5 × 300 = 450 becomes
      // 300.
      maxWidth =
          Math.min(fixedWidth, Constraints2.maxWidth(constraints));
      // Equal min and max make the child measure at exactly this width.
      minWidth = maxWidth;
    } else {
      // Unbounded width, or a Vertical orientation: the incoming width constraints pass through
      // unchanged.
      minWidth = Constraints2.minWidth(constraints);
      maxWidth = Constraints2.maxWidth(constraints);
    }

    int minHeight;
    int maxHeight;
    // Height follows the same rules as width, skipped for Horizontal instead of Vertical.
    if (Constraints2.hasBoundedHeight(constraints) && orientation != SizeOrientation.Horizontal) {
      var fixedHeight =
          Math.round(Constraints2.maxHeight(constraints) * fraction);
      var minHeightConstrained = Constraints2.minHeight(constraints);
      if (fixedHeight < minHeightConstrained) {
        fixedHeight = minHeightConstrained;
      }
      maxHeight =
          Math.min(fixedHeight, Constraints2.maxHeight(constraints));
      minHeight = maxHeight;
    } else {
      minHeight = Constraints2.minHeight(constraints);
      maxHeight = Constraints2.maxHeight(constraints);
    }

    long childConstraints =
        ConstraintsFactory.create(
            minWidth,
            maxWidth,
            minHeight,
            maxHeight);

    var placeable = measurable.measure(childConstraints);
    var width = placeable.width;
    var height = placeable.height;
    return measureScope.layout(width, height, EmptyMaps.INSTANCE, new PlaceAction(placeable, (byte) 3));
  }
}
