/*
 * Builds one vector icon on first request and keeps it in a static field, so later calls return
 * the same ImageVector. The getter feeds point arguments to an ar0 and splices two e94 nodes
 * straight into that ar0's list between calls. It then passes the finished list, with a ze5 color,
 * to xh2.a and caches whatever b() returns.
 */
package us.zoom.prism.compose.icons.outlined;

import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import unnamed.ar0;
import unnamed.e94;
import unnamed.s45;
import unnamed.xh2;
import unnamed.ze5;

import us.zoom.prism.compose.icons.PrismIcons;

public final class ArrowTopRightIcon {

    /**
     * Null until the first call completes; nothing in this class resets it.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getArrowTopRight(PrismIcons.Outlined prismIcons) {
        if (cachedIcon != null) {
            return cachedIcon;
        }

        xh2 imageVectorBuilder = new xh2(
                "ZMPrismIcons.Filled.ArrowTopRight",
                16.0f, 16.0f, 16.0f, 16.0f,
                0L,
                0,
                false,
                224
        );

        ze5 solidColor = new ze5(s45.d(4278190081L));

        ar0 pathBuilder = new ar0((byte) 2);

        pathBuilder.j(6.0f, 4.625f);
        pathBuilder.g(5.6548f, 4.625f, 5.375f, 4.3452f, 5.375f, 4.0f);
        pathBuilder.g(5.375f, 3.6548f, 5.6548f, 3.375f, 6.0f, 3.375f);
        pathBuilder.h(12.0f);
        pathBuilder.g(12.3452f, 3.375f, 12.625f, 3.6548f, 12.625f, 4.0f);

        // Some nodes are appended straight to the builder's node list
        e94 pathNode = new e94(10.0f);

        // a is the same ArrayList object that the builder's own calls append to. Each add lands
        // between the g call before it and the g call after it, so the final list keeps call
        // order.
        ArrayList collectNodes = pathBuilder.a;
        collectNodes.add(pathNode);

        pathBuilder.g(12.625f, 10.3452f, 12.3452f, 10.625f, 12.0f, 10.625f);
        pathBuilder.g(11.6548f, 10.625f, 11.375f, 10.3452f, 11.375f, 10.0f);
        collectNodes.add(new e94(5.50888f));
        pathBuilder.i(4.44194f, 12.4419f);
        pathBuilder.g(4.1979f, 12.686f, 3.8021f, 12.686f, 3.5581f, 12.4419f);
        pathBuilder.g(3.314f, 12.1979f, 3.314f, 11.8021f, 3.5581f, 11.5581f);
        pathBuilder.i(10.4911f, 4.625f);
        pathBuilder.h(6.0f);
        pathBuilder.f();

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
