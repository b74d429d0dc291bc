/*
 * Builds a filled icon of a circle with a check mark inside, once, and returns the same cached
 * vector image on later calls. The circle outline is coordinate-for-coordinate the one in
 * AlertCircleSmallIcon. The second subpath traces the check as one closed outline, and both
 * subpaths are added as one path with one solid fill.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ColorFactory;
import unnamed.IconPathBuilder;
import unnamed.IconVectorBuilder;
import unnamed.SolidFill;
import us.zoom.prism.compose.icons.PrismIconGroups;

public final class CheckmarkCircleSmallIcon
{
    /**
     * Set once by the first build; later calls return it without running the path code.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getCheckmarkCircleSmall(PrismIconGroups.PrismIcons prismIcons)
    {
        // Throws NullPointerException on a null prismIcons, even when the cache is already filled.
        prismIcons.getClass();
        ImageVector cachedIcon = CheckmarkCircleSmallIcon.cachedIcon;
        if (cachedIcon != null)
        {
            return cachedIcon;
        }
        IconVectorBuilder builder = new IconVectorBuilder("ZMPrismIcons.Filled.CheckmarkCircleSmall", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        SolidFill fill = new SolidFill(ColorFactory.fromArgb(4278190081L));
        // < start Path >
        IconPathBuilder path = new IconPathBuilder((byte) 2);
        // The same 16-segment circle of radius 7 about (8,8) as in AlertCircleSmallIcon; an edit
        // to one copy does not reach the other.
        path.moveTo(8.0f, 15.0f);
        path.curveTo(8.9562f, 15.0f, 9.8552f, 14.817f, 10.6971f, 14.451f);
        path.curveTo(11.5435f, 14.085f, 12.2892f, 13.5794f, 12.9343f, 12.9343f);
        path.curveTo(13.5794f, 12.2892f, 14.085f, 11.5458f, 14.451f, 10.7039f);
        path.curveTo(14.817f, 9.8575f, 15.0f, 8.9562f, 15.0f, 8.0f);
        path.curveTo(15.0f, 7.0438f, 14.817f, 6.1448f, 14.451f, 5.3029f);
        path.curveTo(14.085f, 4.4565f, 13.5794f, 3.7108f, 12.9343f, 3.0657f);
        path.curveTo(12.2892f, 2.4206f, 11.5435f, 1.915f, 10.6971f, 1.549f);
        path.curveTo(9.8506f, 1.183f, 8.9494f, 1.0f, 7.9931f, 1.0f);
        path.curveTo(7.0369f, 1.0f, 6.1356f, 1.183f, 5.2892f, 1.549f);
        path.curveTo(4.4474f, 1.915f, 3.7039f, 2.4206f, 3.0588f, 3.0657f);
        path.curveTo(2.4183f, 3.7108f, 1.915f, 4.4565f, 1.549f, 5.3029f);
        path.curveTo(1.183f, 6.1448f, 1.0f, 7.0438f, 1.0f, 8.0f);
        path.curveTo(1.0f, 8.9562f, 1.183f, 9.8575f, 1.549f, 10.7039f);
        path.curveTo(1.915f, 11.5458f, 2.4206f, 12.2892f, 3.0657f, 12.9343f);
        path.curveTo(3.7108f, 13.5794f, 4.4543f, 14.085f, 5.2961f, 14.451f);
        path.curveTo(6.1425f, 14.817f, 7.0438f, 15.0f, 8.0f, 15.0f);
        path.close();
        // The check outline starts at its bottom tip near (7.23, 11.35) and runs up-left to the
        // rounded end of the short arm around (4.74, 8.46). It then comes back right along the
        // inner edge to the corner at (7.20392, 9.98333).
        path.moveTo(7.23137f, 11.349f);
        path.curveTo(7.1124f, 11.349f, 7.0049f, 11.3239f, 6.9088f, 11.2735f);
        path.curveTo(6.8128f, 11.2232f, 6.719f, 11.1386f, 6.6274f, 11.0196f);
        path.lineTo(4.9049f, 8.90588f);
        path.curveTo(4.8546f, 8.8373f, 4.8134f, 8.7663f, 4.7814f, 8.6931f);
        path.curveTo(4.7539f, 8.6154f, 4.7402f, 8.5376f, 4.7402f, 8.4598f);
        path.curveTo(4.7402f, 8.3042f, 4.7928f, 8.1716f, 4.898f, 8.0618f);
        path.curveTo(5.0033f, 7.9474f, 5.1337f, 7.8902f, 5.2892f, 7.8902f);
        path.curveTo(5.3899f, 7.8902f, 5.4791f, 7.9108f, 5.5569f, 7.952f);
        path.curveTo(5.6392f, 7.9931f, 5.7239f, 8.0709f, 5.8108f, 8.1853f);
        path.lineTo(7.20392f, 9.98333f);
        // Long arm: rises to the rounded end near (11.2, 5.48) at the upper right, then returns
        // along the outer edge through (7.80784, 11.0196) to the tip.
        path.lineTo(10.1343f, 5.27549f);
        path.curveTo(10.2624f, 5.065f, 10.4271f, 4.9598f, 10.6284f, 4.9598f);
        path.curveTo(10.7748f, 4.9598f, 10.9075f, 5.0078f, 11.0265f, 5.1039f);
        path.curveTo(11.1454f, 5.1954f, 11.2049f, 5.3212f, 11.2049f, 5.4814f);
        path.curveTo(11.2049f, 5.5591f, 11.1866f, 5.6369f, 11.15f, 5.7147f);
        path.curveTo(11.1134f, 5.7925f, 11.0745f, 5.8657f, 11.0333f, 5.9343f);
        path.lineTo(7.80784f, 11.0196f);
        path.curveTo(7.7346f, 11.1294f, 7.65f, 11.2118f, 7.5539f, 11.2667f);
        path.curveTo(7.4578f, 11.3216f, 7.3503f, 11.349f, 7.2314f, 11.349f);
        path.close();
        // The third argument is 0, as in AlertCircleSmallIcon, unlike the 1 passed by
        // AlertTriangleIcon and CheckmarkIcon.
        IconVectorBuilder.addPath(builder, path.nodes, 0, fill, 0);
        ImageVector image = builder.build();
        // Cached so the path is built only on the first call.
        CheckmarkCircleSmallIcon.cachedIcon = image;
        return image;
    }
}
