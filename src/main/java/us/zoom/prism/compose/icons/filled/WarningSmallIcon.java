/*
 * Builds the filled small warning ImageVector once and caches it in a static field. Unlike the
 * other icons, it uses three ar0 builders, each with its own ze5 colour: a triangle outline, a
 * mark and a dot. Each builder's nodes are handed to the same xh2 through a separate xh2.a call,
 * in that order. b() runs once after all three.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;
import us.zoom.prism.compose.icons.PrismIcons;

public final class WarningSmallIcon {
  // Built on first use, then reused.
  private static ImageVector cachedIcon;

  public static final ImageVector getWarningSmallIcon(PrismIcons.Filled prismIcons) {
    // The field is checked first, and a non-null value is returned as is.
    ImageVector imageVector = cachedIcon;
    if (imageVector != null) {
      return imageVector;
    } else {
      xh2 iconBuilder = new xh2("ZMPrismIcons.Filled.WarningSmall", 16.0f, 16.0f,
          16.0f, 16.0f, 0L, 0, false, 224);
      // The mark and dot below share one colour value, which differs from this triangle value, so
      // each layer needs its own xh2.a call.
      ze5 triangleColor = new ze5(s45.d(4294956800L));
      ar0 trianglePath = new ar0((byte)2);
      // The triangle spans x from 1 to 15 and y from 1.655 to 14.3458. Its top point is (8,1.655),
      // and it closes back at (2.8235,14.3458).
      trianglePath.j(2.82347f, 14.3458f);
      trianglePath.h(13.1765f);
      trianglePath.g(13.555f, 14.3458f, 13.8801f, 14.2657f, 14.1517f, 14.1054f);
      trianglePath.g(14.4233f, 13.9451f, 14.6326f, 13.7269f, 14.7796f, 13.4508f);
      trianglePath.g(14.9265f, 13.1792f, 15.0f, 12.8741f, 15.0f, 12.5357f);
      trianglePath.g(15.0f, 12.3799f, 14.9777f, 12.2218f, 14.9332f, 12.0615f);
      trianglePath.g(14.8887f, 11.9012f, 14.8241f, 11.7476f, 14.7395f, 11.6006f);
      trianglePath.i(9.5563f, 2.57008f);
      trianglePath.g(9.3826f, 2.2673f, 9.1555f, 2.0402f, 8.875f, 1.8888f);
      trianglePath.g(8.5989f, 1.7329f, 8.3072f, 1.655f, 8.0f, 1.655f);
      trianglePath.g(7.6928f, 1.655f, 7.3989f, 1.7329f, 7.1183f, 1.8888f);
      trianglePath.g(6.8378f, 2.0402f, 6.6129f, 2.2673f, 6.4437f, 2.5701f);
      trianglePath.i(1.2605f, 11.6006f);
      trianglePath.g(1.0868f, 11.899f, 1.0f, 12.2107f, 1.0f, 12.5357f);
      trianglePath.g(1.0f, 12.8741f, 1.0735f, 13.1792f, 1.2204f, 13.4508f);
      trianglePath.g(1.3674f, 13.7269f, 1.5767f, 13.9451f, 1.8483f, 14.1054f);
      trianglePath.g(2.1199f, 14.2657f, 2.445f, 14.3458f, 2.8235f, 14.3458f);
      trianglePath.f();
      xh2 iconBuilder1 = iconBuilder;
      // The triangle is added first. Each later xh2.a call adds after it on the same iconBuilder1,
      // which is just another name for iconBuilder.
      xh2.a(iconBuilder1, trianglePath.a, 0, triangleColor, 0);
      ze5 markColor = new ze5(s45.d(4287122186L));
      ar0 markPath = new ar0((byte)2);
      // The mark spans x from 7.3679 to 8.63474 and y from 5.0815 to 9.8773, and it returns to its
      // start (7.45917,9.3296).
      markPath.j(7.45917f, 9.3296f);
      markPath.g(7.4681f, 9.6947f, 7.6506f, 9.8773f, 8.0069f, 9.8773f);
      markPath.g(8.3542f, 9.8773f, 8.5301f, 9.6947f, 8.5345f, 9.3296f);
      markPath.i(8.63474f, 5.69602f);
      markPath.g(8.6392f, 5.5224f, 8.5791f, 5.3776f, 8.4544f, 5.2619f);
      markPath.g(8.3342f, 5.1416f, 8.1828f, 5.0815f, 8.0002f, 5.0815f);
      markPath.g(7.8132f, 5.0815f, 7.6596f, 5.1394f, 7.5393f, 5.2552f);
      markPath.g(7.4235f, 5.3709f, 7.3679f, 5.5157f, 7.3723f, 5.6893f);
      markPath.i(7.45917f, 9.3296f);
      markPath.f();
      xh2.a(iconBuilder1, markPath.a, 0, markColor, 0);
      ze5 dot = new ze5(s45.d(4287122186L));
      // The dot is centred near (8.0069,11.4002), spanning x from 7.2588 to 8.755 and y from
      // 10.6788 to 12.1149. It sits below the mark's lower end at y 9.8773.
      ar0 dotPath = new ar0((byte)2);
      dotPath.j(7.47921f, 11.9078f);
      dotPath.g(7.6306f, 12.0459f, 7.8065f, 12.1149f, 8.0069f, 12.1149f);
      dotPath.g(8.2073f, 12.1149f, 8.3809f, 12.0459f, 8.5279f, 11.9078f);
      dotPath.g(8.6793f, 11.7698f, 8.755f, 11.6006f, 8.755f, 11.4002f);
      dotPath.g(8.755f, 11.1998f, 8.6793f, 11.0306f, 8.5279f, 10.8926f);
      dotPath.g(8.3809f, 10.7501f, 8.2073f, 10.6788f, 8.0069f, 10.6788f);
      dotPath.g(7.8021f, 10.6788f, 7.6262f, 10.7501f, 7.4792f, 10.8926f);
      dotPath.g(7.3323f, 11.0351f, 7.2588f, 11.2043f, 7.2588f, 11.4002f);
      dotPath.g(7.2588f, 11.6006f, 7.3323f, 11.7698f, 7.4792f, 11.9078f);
      dotPath.f();
      xh2.a(iconBuilder1, dotPath.a, 0, dot, 0);
      // b() comes after all three xh2.a calls, so any further layer has to be added before this
      // line.
      ImageVector img = iconBuilder1.b();
      // Caching happens only after the whole build succeeds.
      cachedIcon = img;
      return img;
    }
  }
}
