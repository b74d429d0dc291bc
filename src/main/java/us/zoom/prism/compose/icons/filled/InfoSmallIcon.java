/*
 * Builds the filled small info ImageVector on first use and caches it in a static field. A single
 * ar0 collects three groups: an outer loop, a stem with a base, and a small round mark above the
 * stem. Some of its nodes are e94 objects added directly to the ar0's list instead of through its
 * methods. That whole list then goes to xh2.a with one ze5 colour, and b() yields the stored
 * image.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import unnamed.ar0;
import unnamed.e94;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;
import us.zoom.prism.compose.icons.PrismIcons;

public final class InfoSmallIcon {
  // Built on first use, then reused.
  private static ImageVector cachedIcon;

  public static final ImageVector getInfoSmallIcon(PrismIcons.Filled prismIcons) {
    // A non-null field means the icon was already built, and that exact instance is returned.
    ImageVector imageVector = cachedIcon;
    if (imageVector != null) {
      return imageVector;
    } else {
      xh2 iconBuilder = new xh2("ZMPrismIcons.Filled.InfoSmall", 16.0f, 16.0f,
          16.0f, 16.0f, 0L, 0, false, 224);
      // This colour value differs from the 4278190081L used by the close, close-circle and
      // magnifier icons.
      ze5 solidColor = new ze5(s45.d(4282093815L));
      ar0 pathBuilder = new ar0((byte)2);
      // The outer group's end points go from (8,15) round to (8,15), reaching x and y values of 1
      // and 15. That makes a loop about (8,8) that stays 1 unit inside the 16-unit edges.
      pathBuilder.j(8.0f, 15.0f);
      pathBuilder.g(8.9562f, 15.0f, 9.8552f, 14.817f, 10.6971f, 14.451f);
      pathBuilder.g(11.5435f, 14.085f, 12.2892f, 13.5794f, 12.9343f, 12.9343f);
      pathBuilder.g(13.5794f, 12.2892f, 14.085f, 11.5458f, 14.451f, 10.7039f);
      pathBuilder.g(14.817f, 9.8575f, 15.0f, 8.9562f, 15.0f, 8.0f);
      pathBuilder.g(15.0f, 7.0438f, 14.817f, 6.1448f, 14.451f, 5.3029f);
      pathBuilder.g(14.085f, 4.4565f, 13.5794f, 3.7108f, 12.9343f, 3.0657f);
      pathBuilder.g(12.2892f, 2.4206f, 11.5435f, 1.915f, 10.6971f, 1.549f);
      pathBuilder.g(9.8506f, 1.183f, 8.9494f, 1.0f, 7.9931f, 1.0f);
      pathBuilder.g(7.0369f, 1.0f, 6.1356f, 1.183f, 5.2892f, 1.549f);
      pathBuilder.g(4.4474f, 1.915f, 3.7039f, 2.4206f, 3.0588f, 3.0657f);
      pathBuilder.g(2.4183f, 3.7108f, 1.915f, 4.4565f, 1.549f, 5.3029f);
      pathBuilder.g(1.183f, 6.1448f, 1.0f, 7.0438f, 1.0f, 8.0f);
      pathBuilder.g(1.0f, 8.9562f, 1.183f, 9.8575f, 1.549f, 10.7039f);
      pathBuilder.g(1.915f, 11.5458f, 2.4206f, 12.2892f, 3.0657f, 12.9343f);
      pathBuilder.g(3.7108f, 13.5794f, 4.4543f, 14.085f, 5.2961f, 14.451f);
      pathBuilder.g(6.1425f, 14.817f, 7.0438f, 15.0f, 8.0f, 15.0f);
      pathBuilder.f();
      // The second group spans x from 6.2431 to 10.1618 and y from 6.7304 to 11.9667, and it ends
      // back at x 6.76471 on the row y 11.9667 where it started.
      pathBuilder.j(6.76471f, 11.9667f);
      pathBuilder.g(6.6183f, 11.9667f, 6.4948f, 11.9209f, 6.3941f, 11.8294f);
      pathBuilder.g(6.2935f, 11.7333f, 6.2431f, 11.6121f, 6.2431f, 11.4657f);
      pathBuilder.g(6.2431f, 11.3284f, 6.2935f, 11.2118f, 6.3941f, 11.1157f);
      pathBuilder.g(6.4948f, 11.015f, 6.6183f, 10.9647f, 6.7647f, 10.9647f);
      pathBuilder.h(7.63627f);
      // Some nodes are appended straight to the builder's node list.
      e94 node = new e94(7.73235f);
      // nodes is the same list object as pathBuilder.a, so each add lands exactly between the
      // builder calls around it, and the list order is the path order. Moving an add would reorder
      // the path. The value 7.73235 matches the y of the next curve's start (6.7395, 7.7324).
      ArrayList nodes = pathBuilder.a;
      nodes.add(node);
      pathBuilder.h(6.88137f);
      pathBuilder.g(6.7395f, 7.7324f, 6.6183f, 7.6866f, 6.5176f, 7.5951f);
      pathBuilder.g(6.417f, 7.499f, 6.3667f, 7.3778f, 6.3667f, 7.2314f);
      pathBuilder.g(6.3667f, 7.0941f, 6.417f, 6.9775f, 6.5176f, 6.8814f);
      pathBuilder.g(6.6183f, 6.7807f, 6.7395f, 6.7304f, 6.8814f, 6.7304f);
      pathBuilder.h(8.21275f);
      pathBuilder.g(8.3957f, 6.7304f, 8.533f, 6.7899f, 8.6245f, 6.9088f);
      pathBuilder.g(8.7206f, 7.0278f, 8.7686f, 7.1833f, 8.7686f, 7.3755f);
      // As before, the value 10.9647 equals the y used by the next steps, (9.7866,10.9647), so
      // this node must stay between the h(8.21275)-side curves and h(9.6402).
      nodes.add(new e94(10.9647f));
      pathBuilder.h(9.6402f);
      pathBuilder.g(9.7866f, 10.9647f, 9.9101f, 11.015f, 10.0108f, 11.1157f);
      pathBuilder.g(10.1114f, 11.2118f, 10.1618f, 11.3284f, 10.1618f, 11.4657f);
      pathBuilder.g(10.1618f, 11.6121f, 10.1114f, 11.7333f, 10.0108f, 11.8294f);
      pathBuilder.g(9.9101f, 11.9209f, 9.7866f, 11.9667f, 9.6402f, 11.9667f);
      pathBuilder.h(6.76471f);
      pathBuilder.f();
      // The third group spans x from 7.0118 to 8.8578 and y from 3.6971 to 5.5569, about the point
      // (7.9382,4.6304). It sits above the second group.
      pathBuilder.j(7.93824f, 5.55686f);
      pathBuilder.g(7.682f, 5.5569f, 7.4624f, 5.4676f, 7.2794f, 5.2892f);
      pathBuilder.g(7.101f, 5.1062f, 7.0118f, 4.8866f, 7.0118f, 4.6304f);
      pathBuilder.g(7.0118f, 4.3696f, 7.101f, 4.15f, 7.2794f, 3.9716f);
      pathBuilder.g(7.4624f, 3.7886f, 7.682f, 3.6971f, 7.9382f, 3.6971f);
      pathBuilder.g(8.199f, 3.6971f, 8.4163f, 3.7886f, 8.5902f, 3.9716f);
      pathBuilder.g(8.7686f, 4.15f, 8.8578f, 4.3696f, 8.8578f, 4.6304f);
      pathBuilder.g(8.8578f, 4.8866f, 8.7686f, 5.1062f, 8.5902f, 5.2892f);
      pathBuilder.g(8.4163f, 5.4676f, 8.199f, 5.5569f, 7.9382f, 5.5569f);
      pathBuilder.f();
      xh2 iconBuilder1 = iconBuilder;
      // nodes is passed here rather than pathBuilder.a. They are one list, so the directly added
      // e94 nodes are included.
      xh2.a(iconBuilder1, nodes, 0, solidColor, 0);
      ImageVector img = iconBuilder1.b();
      // The image is stored only once b() has returned, so a failure leaves no cached value.
      cachedIcon = img;
      return img;
    }
  }
}
