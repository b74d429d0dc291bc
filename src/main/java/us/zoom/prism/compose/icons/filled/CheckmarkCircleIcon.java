/*
 * Returns the filled checkmark-circle icon by handing back whatever
 * CheckmarkCircleSmallIcon.getCheckmarkCircleSmall gives, so both names yield the same result.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import us.zoom.prism.compose.icons.PrismIcons;

public final class CheckmarkCircleIcon {
  public static final ImageVector getCheckmarkCircleIcon(PrismIcons.Filled prismIcons) {
    return CheckmarkCircleSmallIcon.getCheckmarkCircleSmall(PrismIcons.Filled.INSTANCE);
  }
}
