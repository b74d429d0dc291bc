/*
 * Builds the filled magnifier ImageVector on first use and keeps it in a static field for every
 * later call. One ar0 takes two closed groups of coordinate calls: an outer outline with a handle
 * and an inner loop. xh2.a receives them with one ze5 colour, and b() produces the image.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;
import us.zoom.prism.compose.icons.PrismIcons;

public final class MagnifierIcon {
  // Built on first use, then reused.
  private static ImageVector cachedIcon;

  public static final ImageVector getMagnifierIcon(PrismIcons.Filled prismIcons) {
    // Only the first call builds, and later calls get the same cached instance.
    ImageVector image = cachedIcon;
    if (image != null) {
      return image;
    } else {
      xh2 iconBuilder = new xh2("ZMPrismIcons.Filled.Magnifier", 16.0f, 16.0f,
          16.0f, 16.0f, 0L, 0, false, 224);
      ze5 solidColor = new ze5(s45.d(4278190081L));
      ar0 pathBuilder = new ar0((byte)2);
      // The first group runs round (7,7) with extremes at 0 and 14. It then leaves the loop near
      // (12.6,11.2) to reach the corner around (15.71,15.71) and comes back along a parallel edge
      // to its start (11.2001,12.6004).
      pathBuilder.j(11.2001f, 12.6004f);
      pathBuilder.g(10.0302f, 13.4792f, 8.5759f, 14.0f, 7.0f, 14.0f);
      pathBuilder.g(3.134f, 14.0f, 0.0f, 10.866f, 0.0f, 7.0f);
      pathBuilder.g(0.0f, 3.134f, 3.134f, 0.0f, 7.0f, 0.0f);
      pathBuilder.g(10.866f, 0.0f, 14.0f, 3.134f, 14.0f, 7.0f);
      pathBuilder.g(14.0f, 8.5759f, 13.4792f, 10.0302f, 12.6004f, 11.2001f);
      pathBuilder.g(12.6376f, 11.2281f, 12.6733f, 11.259f, 12.7071f, 11.2929f);
      pathBuilder.i(15.7071f, 14.2929f);
      pathBuilder.g(16.0976f, 14.6834f, 16.0976f, 15.3166f, 15.7071f, 15.7071f);
      pathBuilder.g(15.3166f, 16.0976f, 14.6834f, 16.0976f, 14.2929f, 15.7071f);
      pathBuilder.i(11.2929f, 12.7071f);
      pathBuilder.g(11.259f, 12.6733f, 11.2281f, 12.6376f, 11.2001f, 12.6004f);
      pathBuilder.f();
      // The second group is a loop about the same centre (7,7) with extremes at 2 and 12. It lies
      // wholly inside the first group's loop.
      pathBuilder.j(12.0f, 7.0f);
      pathBuilder.g(12.0f, 9.7614f, 9.7614f, 12.0f, 7.0f, 12.0f);
      pathBuilder.g(4.2386f, 12.0f, 2.0f, 9.7614f, 2.0f, 7.0f);
      pathBuilder.g(2.0f, 4.2386f, 4.2386f, 2.0f, 7.0f, 2.0f);
      pathBuilder.g(9.7614f, 2.0f, 12.0f, 4.2386f, 12.0f, 7.0f);
      pathBuilder.f();
      // The third argument is 1 here, as in CloseCircleIcon, while CloseIcon, InfoSmallIcon and
      // WarningSmallIcon pass 0.
      xh2.a(iconBuilder, pathBuilder.a, 1, solidColor, 0);
      ImageVector built = iconBuilder.b();
      // The image is cached only after b() succeeds.
      cachedIcon = built;
      return built;
    }
  }
}
