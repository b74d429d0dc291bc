/*
 * Treats a packed ARGB color as light when its relative luminance exceeds 0.5, so white, with
 * luminance 1.0, is light, while the int 0 returns false without any luminance being computed.
 */
package us.zoom.prism.utils;

import androidx.core.graphics.ColorUtils;

public final class ColorLuminanceUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final ColorLuminanceUtils INSTANCE = new ColorLuminanceUtils();

    private ColorLuminanceUtils() {
    }

    public final boolean isLightColor(int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }
}
