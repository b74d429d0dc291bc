/*
 * Builds the filled close-circle ImageVector on the first call and keeps it in a static field for
 * later calls. To build it, the code creates an xh2 with the icon's name and four 16.0f values,
 * and feeds one ar0 two groups of coordinate calls. It passes that ar0's node list, with one ze5
 * colour, to xh2.a, then calls b() for the finished image.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;
import us.zoom.prism.compose.icons.PrismIcons;

public final class CloseCircleIcon {
  // Built on first use, then reused.
  private static ImageVector cachedIcon;

  public static final ImageVector getCloseCircleIcon(PrismIcons.Filled prismIcons) {
    // The first call finds cachedIcon null and builds the icon. Every later call returns that same
    // instance without building again.
    ImageVector image = cachedIcon;
    if (image != null) {
      return image;
    } else {
      xh2 iconBuilder = new xh2("ZMPrismIcons.Filled.CloseCircle", 16.0f, 16.0f,
          16.0f, 16.0f, 0L, 0, false, 224);
      ze5 solidColor = new ze5(s45.d(4278190081L));
      ar0 pathBuilder = new ar0((byte)2);
      // In the first group the end points run (8,16), (16,8), (8,0), (0,8) and back to (8,16), a
      // closed loop centred on (8,8). The f() call ends this group before the next one starts.
      pathBuilder.j(8.0f, 16.0f);
      pathBuilder.g(12.4183f, 16.0f, 16.0f, 12.4183f, 16.0f, 8.0f);
      pathBuilder.g(16.0f, 3.5817f, 12.4183f, 0.0f, 8.0f, 0.0f);
      pathBuilder.g(3.5817f, 0.0f, 0.0f, 3.5817f, 0.0f, 8.0f);
      pathBuilder.g(0.0f, 12.4183f, 3.5817f, 16.0f, 8.0f, 16.0f);
      pathBuilder.f();
      // The second group's points are symmetric about x=8 and y=8. It passes through (8,7.29289),
      // (8.70711,8), (8,8.70711) and (7.29289,8), each 0.70711 from the centre, and ends back near
      // its start at (4.1464,4.1464).
      pathBuilder.j(4.14645f, 4.14645f);
      pathBuilder.g(4.3417f, 3.9512f, 4.6583f, 3.9512f, 4.8536f, 4.1464f);
      pathBuilder.i(8.0f, 7.29289f);
      pathBuilder.i(11.1464f, 4.14645f);
      pathBuilder.g(11.3417f, 3.9512f, 11.6583f, 3.9512f, 11.8536f, 4.1464f);
      pathBuilder.g(12.0488f, 4.3417f, 12.0488f, 4.6583f, 11.8536f, 4.8536f);
      pathBuilder.i(8.70711f, 8.0f);
      pathBuilder.i(11.8536f, 11.1464f);
      pathBuilder.g(12.0488f, 11.3417f, 12.0488f, 11.6583f, 11.8536f, 11.8536f);
      pathBuilder.g(11.6583f, 12.0488f, 11.3417f, 12.0488f, 11.1464f, 11.8536f);
      pathBuilder.i(8.0f, 8.70711f);
      pathBuilder.i(4.85355f, 11.8536f);
      pathBuilder.g(4.6583f, 12.0488f, 4.3417f, 12.0488f, 4.1464f, 11.8536f);
      pathBuilder.g(3.9512f, 11.6583f, 3.9512f, 11.3417f, 4.1464f, 11.1464f);
      pathBuilder.i(7.29289f, 8.0f);
      pathBuilder.i(4.14645f, 4.85355f);
      pathBuilder.g(3.9512f, 4.6583f, 3.9512f, 4.3417f, 4.1464f, 4.1464f);
      pathBuilder.f();
      // Both groups go in as one node list with one colour. The third argument here is 1, where
      // CloseIcon passes 0.
      xh2.a(iconBuilder, pathBuilder.a, 1, solidColor, 0);
      ImageVector img = iconBuilder.b();
      // The image is stored only after b() returns, so if building throws, nothing is cached and
      // the next call tries again.
      cachedIcon = img;
      return img;
    }
  }
}
