/*
 * Builds a filled triangle icon with an exclamation mark inside and caches the 16-unit vector
 * image in a static field, so the image is constructed only on the first request. The outline, the
 * bar and the dot are three subpaths added as one path with one solid fill.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ColorFactory;
import unnamed.IconPathBuilder;
import unnamed.IconVectorBuilder;
import unnamed.SolidFill;
import us.zoom.prism.compose.icons.PrismIconGroups;

public final class AlertTriangleIcon
{
    /**
     * Null until the first call builds the image.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getAlertTriangle(PrismIconGroups.PrismIcons prismIcons)
    {
        // Dereferences prismIcons, so a null argument throws NullPointerException before the cache
        // is checked.
        prismIcons.getClass();
        ImageVector cachedIcon = AlertTriangleIcon.cachedIcon;
        if (cachedIcon != null)
        {
            return cachedIcon;
        }
        IconVectorBuilder builder = new IconVectorBuilder("ZMPrismIcons.Filled.AlertTriangle", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        SolidFill fill = new SolidFill(ColorFactory.fromArgb(4278190081L));
        // < start Path >
        IconPathBuilder path = new IconPathBuilder((byte) 2);
        // Outer triangle: the curve through control points at y 0.1429 rounds the apex, and the
        // base is the horizontal edge at y 15.5 from x 2.0623 to 13.9401. The lower corners round
        // off through control points slightly outside 0..16 (-0.5112 and 16.5136).
        path.moveTo(9.78287f, 1.57143f);
        path.curveTo(8.991f, 0.1429f, 7.0114f, 0.1429f, 6.2195f, 1.5714f);
        path.lineTo(0.280647f, 12.2857f);
        path.curveTo(-0.5112f, 13.7143f, 0.4786f, 15.5f, 2.0623f, 15.5f);
        path.horizontalLineTo(13.9401f);
        path.curveTo(15.5238f, 15.5f, 16.5136f, 13.7143f, 15.7218f, 12.2857f);
        path.lineTo(9.78287f, 1.57143f);
        path.close();
        // Tapered bar from y 5 to 10.456, about 1.56 units wide at the top (7.2418 to 8.805) and
        // 0.75 at the bottom (7.62132 to 8.3763).
        path.moveTo(8.00313f, 5.0f);
        path.curveTo(7.5543f, 5.0f, 7.2021f, 5.3849f, 7.2418f, 5.8319f);
        path.lineTo(7.62132f, 10.1105f);
        path.curveTo(7.6387f, 10.3061f, 7.8025f, 10.456f, 7.9988f, 10.456f);
        path.curveTo(8.1949f, 10.456f, 8.3585f, 10.3065f, 8.3763f, 10.1113f);
        path.lineTo(8.76436f, 5.83342f);
        path.curveTo(8.805f, 5.3858f, 8.4525f, 5.0f, 8.0031f, 5.0f);
        path.close();
        // Dot spanning x 7.179 to 8.829 and y 11.281 to 12.942, centered near (8.004, 12.11).
        path.moveTo(7.42097f, 12.755f);
        path.curveTo(7.5823f, 12.8797f, 7.7766f, 12.942f, 8.004f, 12.942f);
        path.curveTo(8.224f, 12.942f, 8.4146f, 12.8833f, 8.576f, 12.766f);
        path.curveTo(8.7446f, 12.6413f, 8.829f, 12.4213f, 8.829f, 12.106f);
        path.curveTo(8.829f, 11.7907f, 8.7446f, 11.5743f, 8.576f, 11.457f);
        path.curveTo(8.4146f, 11.3397f, 8.224f, 11.281f, 8.004f, 11.281f);
        path.curveTo(7.7766f, 11.281f, 7.5823f, 11.3397f, 7.421f, 11.457f);
        path.curveTo(7.2596f, 11.5743f, 7.179f, 11.7907f, 7.179f, 12.106f);
        path.curveTo(7.179f, 12.414f, 7.2596f, 12.6303f, 7.421f, 12.755f);
        path.close();
        // The third argument is 1 here, whereas the two circle icons pass 0.
        IconVectorBuilder.addPath(builder, path.nodes, 1, fill, 0);
        ImageVector image = builder.build();
        AlertTriangleIcon.cachedIcon = image;
        return image;
    }
}
