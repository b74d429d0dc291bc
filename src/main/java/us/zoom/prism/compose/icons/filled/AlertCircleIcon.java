/*
 * Returns the filled alert-circle icon by handing back whatever
 * AlertCircleSmallIcon.getAlertCircleSmall gives, so both names yield the same result.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import us.zoom.prism.compose.icons.PrismIcons;

public final class AlertCircleIcon {
  public static final ImageVector getAlertCircleIcon(PrismIcons.Filled prismIcons) {
    return AlertCircleSmallIcon.getAlertCircleSmall(PrismIcons.Filled.INSTANCE);
  }
}
