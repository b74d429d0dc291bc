/*
 * Builds a filled check-mark icon as one closed outline in a 16-unit space and caches the
 * resulting image in a static field after the first call.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ColorFactory;
import unnamed.IconPathBuilder;
import unnamed.IconVectorBuilder;
import unnamed.SolidFill;
import us.zoom.prism.compose.icons.PrismIconGroups;

public final class CheckmarkIcon
{
    /**
     * Null until the first call, and never reset.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getCheckmark(PrismIconGroups.PrismIcons prismIcons)
    {
        // Throws NullPointerException for a null prismIcons before the cache lookup.
        prismIcons.getClass();
        ImageVector cachedIcon = CheckmarkIcon.cachedIcon;
        if (cachedIcon != null)
        {
            return cachedIcon;
        }
        IconVectorBuilder builder = new IconVectorBuilder("ZMPrismIcons.Filled.Checkmark", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        SolidFill fill = new SolidFill(ColorFactory.fromArgb(4278190081L));
        // < start Path >
        IconPathBuilder path = new IconPathBuilder((byte) 2);
        // Traces the long arm from the top-right end near (15.63, 2.23) down to the bottom corner
        // near (6.05, 15), then the short arm out to (0.29, 9.71). It returns along the inner edge
        // through (5.92576, 12.5116) and (14.226, 2.36679). The ends are rounded with control
        // points just outside the 0..16 range (-0.0976).
        path.moveTo(15.6332f, 2.22607f);
        path.curveTo(16.0607f, 2.5758f, 16.1237f, 3.2058f, 15.774f, 3.6333f);
        path.lineTo(6.77396f, 14.6333f);
        path.curveTo(6.595f, 14.8519f, 6.332f, 14.9847f, 6.0498f, 14.9988f);
        path.curveTo(5.7676f, 15.0129f, 5.4927f, 14.9069f, 5.2929f, 14.7071f);
        path.lineTo(0.292893f, 9.70714f);
        path.curveTo(-0.0976f, 9.3166f, -0.0976f, 8.6835f, 0.2929f, 8.2929f);
        path.curveTo(0.6834f, 7.9024f, 1.3166f, 7.9024f, 1.7071f, 8.2929f);
        path.lineTo(5.92576f, 12.5116f);
        path.lineTo(14.226f, 2.36679f);
        path.curveTo(14.5758f, 1.9393f, 15.2058f, 1.8763f, 15.6332f, 2.2261f);
        path.close();
        // The third argument is 1, as in AlertTriangleIcon.
        IconVectorBuilder.addPath(builder, path.nodes, 1, fill, 0);
        ImageVector image = builder.build();
        CheckmarkIcon.cachedIcon = image;
        return image;
    }
}
