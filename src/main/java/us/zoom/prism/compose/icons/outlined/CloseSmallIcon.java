/*
 * Builds one vector icon lazily and caches it in a static field. All points go through ar0 calls
 * in a single group closed by f. The builder's list a then goes with a ze5 color to xh2.a, and b()
 * produces the cached ImageVector.
 */
package us.zoom.prism.compose.icons.outlined;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;

import us.zoom.prism.compose.icons.PrismIcons;

public final class CloseSmallIcon {

    private static ImageVector cachedIcon;

    public static final ImageVector getCloseSmall(PrismIcons.Outlined prismIcons) {
        if (cachedIcon != null) {
            return cachedIcon;
        }

        xh2 imageVectorBuilder = new xh2(
                "ZMPrismIcons.Outlined.CloseSmall",
                16.0f, 16.0f, 16.0f, 16.0f,
                0L,
                0,
                false,
                224
        );

        ze5 solidColor = new ze5(s45.d(4278190081L));

        ar0 pathBuilder = new ar0((byte) 2);

        // The values are point-symmetric about (8, 8). Corner values sit 3.82426 either side of it
        // (8 − 3.82426 = 4.17574, 8 + 3.8243 ≈ 11.8243), and the four inner points built from
        // 7.15147 and 8.84853 each sit 0.84853 from it.
        pathBuilder.j(5.02426f, 4.17574f);
        pathBuilder.g(4.79f, 3.9414f, 4.4101f, 3.9414f, 4.1757f, 4.1757f);
        pathBuilder.g(3.9414f, 4.4101f, 3.9414f, 4.79f, 4.1757f, 5.0243f);
        pathBuilder.i(7.15147f, 8.0f);
        pathBuilder.i(4.17574f, 10.9757f);
        pathBuilder.g(3.9414f, 11.2101f, 3.9414f, 11.59f, 4.1757f, 11.8243f);
        pathBuilder.g(4.4101f, 12.0586f, 4.79f, 12.0586f, 5.0243f, 11.8243f);
        pathBuilder.i(8.0f, 8.84853f);
        pathBuilder.i(10.9757f, 11.8243f);
        pathBuilder.g(11.2101f, 12.0586f, 11.59f, 12.0586f, 11.8243f, 11.8243f);
        pathBuilder.g(12.0586f, 11.59f, 12.0586f, 11.2101f, 11.8243f, 10.9757f);
        pathBuilder.i(8.84853f, 8.0f);
        pathBuilder.i(11.8243f, 5.02426f);
        pathBuilder.g(12.0586f, 4.79f, 12.0586f, 4.4101f, 11.8243f, 4.1757f);
        pathBuilder.g(11.59f, 3.9414f, 11.2101f, 3.9414f, 10.9757f, 4.1757f);
        pathBuilder.i(8.0f, 7.15147f);
        // Repeats the starting point (5.02426, 4.17574) just before f.
        pathBuilder.i(5.02426f, 4.17574f);
        pathBuilder.f();

        // a is read only after f, so the list already holds every node of the group.
        ArrayList collectNodes = pathBuilder.a;

        xh2.a(
                imageVectorBuilder,
                collectNodes,
                0,
                solidColor,
                0
        );

        cachedIcon = imageVectorBuilder.b();
        return cachedIcon;
    }
}
