/*
 * Builds a filled icon of a circle with an exclamation mark inside as a 16-unit vector image on
 * the first request, and returns the cached image on every later call. The single path holds three
 * closed subpaths drawn with one solid fill: a circle of radius 7 centered on (8,8), a vertical
 * bar, and a round dot below the bar.
 */
package us.zoom.prism.compose.icons.filled;

import androidx.compose.ui.graphics.vector.ImageVector;

import unnamed.ColorFactory;
import unnamed.IconPathBuilder;
import unnamed.IconVectorBuilder;
import unnamed.SolidFill;
import us.zoom.prism.compose.icons.PrismIconGroups;

public final class AlertCircleSmallIcon
{
    /**
     * Null until the first call stores the built image, and never cleared afterwards.
     */
    private static ImageVector cachedIcon;

    public static final ImageVector getAlertCircleSmall(PrismIconGroups.PrismIcons prismIcons)
    {
        // Throws NullPointerException for a null prismIcons, even when the image is already
        // cached.
        prismIcons.getClass();
        // The field is read once into a local, so the null check and the return use the same
        // value.
        ImageVector cachedIcon = AlertCircleSmallIcon.cachedIcon;
        if (cachedIcon != null)
        {
            return cachedIcon;
        }
        IconVectorBuilder builder = new IconVectorBuilder("ZMPrismIcons.Filled.AlertCircleSmall", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        SolidFill fill = new SolidFill(ColorFactory.fromArgb(4278190081L));
        // < start Path >
        IconPathBuilder path = new IconPathBuilder((byte) 2);
        // The outer subpath passes through (8,15), (15,8), (7.9931,1) and (1,8), forming a circle
        // of radius 7 about (8,8) built from 16 cubic segments.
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
        // Second subpath: the bar, spanning y 4.349 to 9.2765. It narrows from about 7.35–8.65
        // near the top to 7.44–8.54 near the bottom.
        path.moveTo(8.0f, 9.27647f);
        path.curveTo(7.634f, 9.2765f, 7.4464f, 9.0889f, 7.4373f, 8.7137f);
        path.lineTo(7.34804f, 4.97353f);
        path.curveTo(7.3435f, 4.7951f, 7.4006f, 4.6464f, 7.5196f, 4.5274f);
        path.curveTo(7.6431f, 4.4085f, 7.801f, 4.349f, 7.9931f, 4.349f);
        path.curveTo(8.1807f, 4.349f, 8.3363f, 4.4108f, 8.4598f, 4.5343f);
        path.curveTo(8.5879f, 4.6533f, 8.6497f, 4.802f, 8.6451f, 4.9804f);
        path.lineTo(8.54216f, 8.71373f);
        path.curveTo(8.5376f, 9.0889f, 8.3569f, 9.2765f, 8.0f, 9.2765f);
        path.close();
        // Third subpath: the dot, running from x 7.2314 to 8.7686 and y 10.1 to 11.5755, so its
        // center is near (8, 10.84).
        path.moveTo(8.0f, 11.5755f);
        path.curveTo(7.7941f, 11.5755f, 7.6134f, 11.5046f, 7.4578f, 11.3627f);
        path.curveTo(7.3069f, 11.2209f, 7.2314f, 11.0471f, 7.2314f, 10.8412f);
        path.curveTo(7.2314f, 10.6399f, 7.3069f, 10.466f, 7.4578f, 10.3196f);
        path.curveTo(7.6088f, 10.1732f, 7.7895f, 10.1f, 8.0f, 10.1f);
        path.curveTo(8.2059f, 10.1f, 8.3843f, 10.1732f, 8.5353f, 10.3196f);
        path.curveTo(8.6908f, 10.4614f, 8.7686f, 10.6353f, 8.7686f, 10.8412f);
        path.curveTo(8.7686f, 11.0471f, 8.6908f, 11.2209f, 8.5353f, 11.3627f);
        path.curveTo(8.3843f, 11.5046f, 8.2059f, 11.5755f, 8.0f, 11.5755f);
        path.close();
        // Adds all three subpaths as one path with the single fill. The third argument is 0 here,
        // where AlertTriangleIcon and CheckmarkIcon pass 1.
        IconVectorBuilder.addPath(builder, path.nodes, 0, fill, 0);
        ImageVector image = builder.build();
        // Stored before returning, so later calls skip the rebuild.
        AlertCircleSmallIcon.cachedIcon = image;
        return image;
    }
}
