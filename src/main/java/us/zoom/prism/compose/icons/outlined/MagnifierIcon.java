/*
 * Builds one vector icon lazily and caches it in a static field. Two groups of ar0 calls, each
 * closed by f, go into the same list a. That list is handed to xh2.a with a ze5 color and a third
 * argument of 1, and b() then gives the cached ImageVector.
 */
package us.zoom.prism.compose.icons.outlined;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;

import us.zoom.prism.compose.icons.PrismIcons;

public final class MagnifierIcon {

    private static ImageVector cachedIcon;

    public static final ImageVector getMagnifier(PrismIcons.Outlined prismIcons) {
        if (cachedIcon != null) {
            return cachedIcon;
        }

        xh2 imageVectorBuilder = new xh2(
                "IZMPrismIcons.Outlined.Magnifier",
                16.0f, 16.0f, 16.0f, 16.0f,
                0L,
                0,
                false,
                224
        );

        ze5 solidColor = new ze5(s45.d(4278190081L));

        ar0 pathBuilder = new ar0((byte) 2);

        // The first group's g calls pass through (7, 14), (0, 7), (7, 0) and (14, 7), all 7 units
        // from (7, 7). They then leave that ring near (11.59, 12.29), reach values around 15.85
        // and return to the start.
        pathBuilder.j(11.5895f, 12.2856f);
        pathBuilder.g(10.3607f, 13.3535f, 8.7558f, 14.0f,7.0f, 14.0f);
        pathBuilder.g(3.134f, 14.0f, 0.0f, 10.866f, 0.0f, 7.0f);
        pathBuilder.g(0.0f, 3.134f, 3.134f, 0.0f,7.0f, 0.0f);
        pathBuilder.g(10.866f, 0.0f, 14.0f, 3.134f, 14.0f, 7.0f);
        pathBuilder.g(14.0f, 8.7558f, 13.3535f, 10.3607f, 12.2856f, 11.5895f);
        pathBuilder.g(12.3095f, 11.6062f, 12.3323f, 11.6251f, 12.3536f, 11.6464f);
        pathBuilder.i(15.8536f, 15.1464f);
        pathBuilder.g(16.0488f, 15.3417f, 16.0488f, 15.6583f, 15.8536f, 15.8536f);

        pathBuilder.g(15.6583f, 16.0488f, 15.3417f, 16.0488f, 15.1464f, 15.8536f);
        pathBuilder.i(11.6464f, 12.3536f);
        pathBuilder.g(11.6251f, 12.3323f, 11.6062f, 12.3095f, 11.5895f, 12.2856f);
        pathBuilder.f();
        // The second group runs through (13, 7), (7, 13), (1, 7) and (7, 1), each 6 units from (7,
        // 7), so it lies 1 unit inside the first group's ring.
        pathBuilder.j(13.0f, 7.0f);

        pathBuilder.g(13.0f, 10.3137f, 10.3137f, 13.0f, 7.0f, 13.0f);

        pathBuilder.g(3.6863f, 13.0f, 1.0f, 10.3137f, 1.0f, 7.0f);

        pathBuilder.g(1.0f, 3.6863f, 3.6863f, 1.0f,7.0f, 1.0f);

        pathBuilder.g(10.3137f, 1.0f, 13.0f, 3.6863f, 13.0f, 7.0f);

        pathBuilder.f();

        ArrayList collectNodes = pathBuilder.a;

        xh2.a(
                imageVectorBuilder,
                collectNodes,
                1,
                solidColor,
                0
        );

        cachedIcon = imageVectorBuilder.b();
        return cachedIcon;
    }
}
