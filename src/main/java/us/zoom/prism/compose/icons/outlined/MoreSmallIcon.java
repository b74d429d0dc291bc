/*
 * Builds one vector icon lazily and caches it in a static field. Three groups of ar0 calls, each
 * opened by j and closed by f, share one node list. That list goes with a ze5 color and a third
 * argument of 0 to xh2.a, and b() yields the cached ImageVector.
 */
package us.zoom.prism.compose.icons.outlined;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import unnamed.ar0;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;

import us.zoom.prism.compose.icons.PrismIcons;

public final class MoreSmallIcon {

    /**
     * Null until the first call completes; later calls return it without creating any builder.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getMoreSmall(PrismIcons.Outlined prismIcons) {
        if (cachedIcon != null) {
            return cachedIcon;
        }

        xh2 imageVectorBuilder = new xh2(
                "ZMPrismIcons.Outlined.MoreSmall",
                16.0f, 16.0f, 16.0f, 16.0f,
                0L,
                0,
                false,
                224
        );

        ze5 solidColor = new ze5(s45.d(4278190081L));

        ar0 pathBuilder = new ar0((byte) 2);

        // This group starts on y = 9.36438, and its g calls stay between y 6.63 and 9.3644,
        // centred near 7.9972. Its x values span 1.5508 to 4.3057.
        pathBuilder.j(2.91797f, 9.36438f);
        pathBuilder.g(2.6673f, 9.3644f, 2.4372f, 9.3029f, 2.2275f, 9.1798f);
        pathBuilder.g(2.0225f, 9.0568f, 1.8584f, 8.8927f, 1.7353f, 8.6876f);
        pathBuilder.g(1.6123f, 8.4825f, 1.5508f, 8.2524f, 1.5508f, 7.9972f);
        pathBuilder.g(1.5508f, 7.7465f, 1.6123f, 7.5187f, 1.7353f, 7.3136f);
        pathBuilder.g(1.8584f, 7.104f, 2.0225f, 6.9376f, 2.2275f, 6.8146f);
        pathBuilder.g(2.4372f, 6.6915f, 2.6673f, 6.63f, 2.918f, 6.63f);
        pathBuilder.g(3.3053f, 6.63f, 3.6335f, 6.7644f, 3.9023f, 7.0333f);
        pathBuilder.g(4.1712f, 7.2976f, 4.3057f, 7.6189f, 4.3057f, 7.9972f);
        pathBuilder.g(4.3057f, 8.2524f, 4.2419f, 8.4825f, 4.1143f, 8.6876f);
        pathBuilder.g(3.9912f, 8.8927f, 3.8249f, 9.0568f, 3.6152f, 9.1798f);
        pathBuilder.g(3.4102f, 9.3029f, 3.1777f, 9.3644f, 2.918f, 9.3644f);
        pathBuilder.f();
        // The second group reuses the first group's y values, with the starting x moved from
        // 2.91797 to 7.99707, which is 5.0791 to the right. Its x values span 6.6367 to 9.3643.
        pathBuilder.j(7.99707f, 9.36438f);
        pathBuilder.g(7.7464f, 9.3644f, 7.5163f, 9.3029f, 7.3066f, 9.1798f);
        pathBuilder.g(7.1016f, 9.0568f, 6.9375f, 8.8927f, 6.8144f, 8.6876f);
        pathBuilder.g(6.696f, 8.4825f, 6.6367f, 8.2524f, 6.6367f, 7.9972f);
        pathBuilder.g(6.6367f, 7.7465f, 6.696f, 7.5187f, 6.8144f, 7.3136f);
        pathBuilder.g(6.9375f, 7.104f, 7.1016f, 6.9376f, 7.3066f, 6.8146f);
        pathBuilder.g(7.5163f, 6.6915f, 7.7464f, 6.63f, 7.9971f, 6.63f);
        pathBuilder.g(8.3753f, 6.63f, 8.6966f, 6.7644f, 8.9609f, 7.0333f);
        pathBuilder.g(9.2298f, 7.2976f, 9.3643f, 7.6189f, 9.3643f, 7.9972f);
        pathBuilder.g(9.3643f, 8.2524f, 9.3027f, 8.4825f, 9.1797f, 8.6876f);
        pathBuilder.g(9.0566f, 8.8927f, 8.8926f, 9.0568f, 8.6875f, 9.1798f);
        pathBuilder.g(8.4824f, 9.3029f, 8.2523f, 9.3644f, 7.9971f, 9.3644f);
        pathBuilder.f();
        // The third group also reuses those y values. Its start moves another 5.07913 to the right
        // (13.0762 − 7.99707), and its x values span 11.6953 to 14.4434.
        pathBuilder.j(13.0762f, 9.36438f);
        pathBuilder.g(12.821f, 9.3644f, 12.5885f, 9.3029f, 12.3789f, 9.1798f);
        pathBuilder.g(12.1693f, 9.0568f, 12.0029f, 8.8927f, 11.8799f, 8.6876f);
        pathBuilder.g(11.7568f, 8.4825f, 11.6953f, 8.2524f, 11.6953f, 7.9972f);
        pathBuilder.g(11.6953f, 7.7465f, 11.7568f, 7.5187f, 11.8799f, 7.3136f);
        pathBuilder.g(12.0029f, 7.104f, 12.1693f, 6.9376f, 12.3789f, 6.8146f);
        pathBuilder.g(12.5885f, 6.6915f, 12.821f, 6.63f, 13.0762f, 6.63f);
        pathBuilder.g(13.4544f, 6.63f, 13.7757f, 6.7644f, 14.04f, 7.0333f);
        pathBuilder.g(14.3089f, 7.2976f, 14.4434f, 7.6189f, 14.4434f, 7.9972f);
        pathBuilder.g(14.4434f, 8.2524f, 14.3818f, 8.4825f, 14.2588f, 8.6876f);
        pathBuilder.g(14.1357f, 8.8927f, 13.9694f, 9.0568f, 13.7598f, 9.1798f);
        pathBuilder.g(13.5547f, 9.3029f, 13.3268f, 9.3644f, 13.0762f, 9.3644f);
        pathBuilder.f();

        // a is read only after the last f, so the list already holds all three groups in order.
        ArrayList collectNodes = pathBuilder.a;

        xh2.a(
                imageVectorBuilder,
                collectNodes,
                0,
                solidColor,
                0
        );

        // Stores the built ImageVector before returning it, so the null check above returns early
        // on every later call.
        cachedIcon = imageVectorBuilder.b();
        return cachedIcon;
    }
}
