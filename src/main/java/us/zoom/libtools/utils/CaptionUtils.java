/*
 * Reads the user's system caption preferences (style, font scale, locale) through the Android
 * CaptioningManager. Each public getter first asks isCaptionEnabled, which is false for a null
 * context, a missing manager or captions turned off in system settings. Only when it is true does
 * the getter read the manager. Otherwise it returns an app default: a style built from the
 * context, a scale of 1.0, or the current region locale.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

import java.util.Locale;

import us.zoom.libtools.helper.CaptionStyleCompat;

public class CaptionUtils {
    public static final int DEFAULT_SIZE = 16;
    /**
     * Scale returned whenever system captions are off or unavailable; 1.0 leaves caption text at
     * its base size.
     */
    private static final float DEFAULT_FONT_SCALE = 1.0f;

    private static CaptionStyleCompat getCaptionStyleFromSystem(Context context, int captionTextColor) {
        CaptioningManager s = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (s == null) {
            return CaptionStyleCompat.createFromContext(context, captionTextColor);
        }
        return CaptionStyleCompat.createFromCaptionStyle(s.getUserStyle(), captionTextColor);
    }

    private static Locale getSystemLocale(Context context) {
        CaptioningManager s = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (s == null) {
            return RegionUtils.getCurrentLocale();
        }
        // CaptioningManager.getLocale returns null when the user chose no caption language, so
        // getLocale can hand null to its caller.
        return s.getLocale();
    }

    private static float getSystemFontScale(Context context) {
        CaptioningManager s = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (s == null) {
            return DEFAULT_FONT_SCALE;
        }
        return s.getFontScale();
    }

    public static boolean isCaptionEnabled(Context context) {
        return isCaptionManagerEnabled(context);
    }

    private static boolean isCaptionManagerEnabled(Context context) {
        if(context == null){
            return false;
        }
        CaptioningManager s = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        if (s == null) {
            return false;
        }
        return s.isEnabled();
    }

    public static CaptionStyleCompat getCaptionStyle(Context context, int captionTextColor) {
        if (isCaptionEnabled(context)) {
            return getCaptionStyleFromSystem(context, captionTextColor);
        }
        return CaptionStyleCompat.createFromContext(context, captionTextColor);
    }

    public static float getFontScale(Context context) {
        if (isCaptionEnabled(context)) {
            return getSystemFontScale(context);
        }
        return DEFAULT_FONT_SCALE;
    }

    public static Locale getLocale(Context context) {
        if (isCaptionEnabled(context)) {
            return getSystemLocale(context);
        }
        return RegionUtils.getCurrentLocale();
    }
}
