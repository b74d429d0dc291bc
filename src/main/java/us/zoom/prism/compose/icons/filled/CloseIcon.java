/*
 * Builds the filled close ImageVector once and caches it in a static field. It uses the same steps
 * as the close-circle icon: an xh2 named for the icon, one ar0 holding a single closed group of
 * coordinate calls, and xh2.a with one ze5 colour. Then b() produces the image that is stored and
 * returned.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;
import us.zoom.prism.compose.icons.PrismIcons;

public final class CloseIcon {
  // Built on first use, then reused.
  private static ImageVector cachedIcon;

  public static final ImageVector getCloseIcon(PrismIcons.Filled prismIcons) {
    // The instance is reused after the first build, so every call after the first returns the
    // identical object.
    ImageVector image = cachedIcon;
    if (image != null) {
      return image;
    } else {
      xh2 iconBuilder = new xh2("ZMPrismIcons.Filled.Close", 16.0f, 16.0f, 16.0f,
          16.0f, 0L, 0, false, 224);
      ze5 solidColor = new ze5(s45.d(4278190081L));
      ar0 pathBuilder = new ar0((byte)2);
      // The single group starts at (1.70711,0.292893) and rounds the four corners near
      // (0.29,0.29), (0.29,15.71), (15.71,15.71) and (15.71,0.29). It meets four inner points
      // 1.41421 from the centre (8,8): for example (8,6.58579) and (9.41421,8).
      pathBuilder.j(1.70711f, 0.292893f);
      pathBuilder.g(1.3166f, -0.0976f, 0.6834f, -0.0976f, 0.2929f, 0.2929f);
      pathBuilder.g(-0.0976f, 0.6834f, -0.0976f, 1.3166f, 0.2929f, 1.7071f);
      pathBuilder.i(6.58579f, 8.0f);
      pathBuilder.i(0.292893f, 14.2929f);
      pathBuilder.g(-0.0976f, 14.6834f, -0.0976f, 15.3166f, 0.2929f, 15.7071f);
      pathBuilder.g(0.6834f, 16.0976f, 1.3166f, 16.0976f, 1.7071f, 15.7071f);
      pathBuilder.i(8.0f, 9.41421f);
      pathBuilder.i(14.2929f, 15.7071f);
      pathBuilder.g(14.6834f, 16.0976f, 15.3166f, 16.0976f, 15.7071f, 15.7071f);
      pathBuilder.g(16.0976f, 15.3166f, 16.0976f, 14.6834f, 15.7071f, 14.2929f);
      pathBuilder.i(9.41421f, 8.0f);
      pathBuilder.i(15.7071f, 1.70711f);
      pathBuilder.g(16.0976f, 1.3166f, 16.0976f, 0.6834f, 15.7071f, 0.2929f);
      pathBuilder.g(15.3166f, -0.0976f, 14.6834f, -0.0976f, 14.2929f, 0.2929f);
      pathBuilder.i(8.0f, 6.58579f);
      // This call returns to the starting coordinate (1.70711,0.292893) before f() ends the group.
      pathBuilder.i(1.70711f, 0.292893f);
      pathBuilder.f();
      xh2.a(iconBuilder, pathBuilder.a, 0, solidColor, 0);
      ImageVector img = iconBuilder.b();
      // Caching happens only after a successful b(), so a failed build leaves the field null for a
      // retry.
      cachedIcon = img;
      return img;
    }
  }
}
