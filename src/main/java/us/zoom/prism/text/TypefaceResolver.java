/*
 * Maps a font weight on the 100 to 900 scale to a platform typeface. Pairs of weights share a
 * typeface: 100 and 200 use sans-serif-thin, 500 and 600 sans-serif-medium, and 700 and 800 the
 * default family in bold, while 300 gets sans-serif-light and 900 sans-serif-black. Any value not
 * listed, such as 450 or 0, gets the default family at normal style, the same as 400.
 */
package us.zoom.prism.text;

import android.graphics.Typeface;

public final class TypefaceResolver {
    public static final int WEIGHT_THIN = 100;
    public static final int WEIGHT_EXTRA_LIGHT = 200;
    public static final int WEIGHT_LIGHT = 300;
    public static final int WEIGHT_REGULAR = 400;
    public static final int WEIGHT_MEDIUM = 500;
    public static final int WEIGHT_SEMI_BOLD = 600;
    public static final int WEIGHT_BOLD = 700;
    public static final int WEIGHT_EXTRA_BOLD = 800;
    public static final int WEIGHT_BLACK = 900;

    /**
     * Creates a new Typeface through Typeface.create on every call; nothing is cached here.
     */
    public static final Typeface getTypefaceForWeight(int weight) {
        Typeface typeface;
        switch (weight) {
            case WEIGHT_THIN: {
                typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                break;
            }
            case WEIGHT_EXTRA_LIGHT: {
                typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                break;
            }
            case WEIGHT_LIGHT: {
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                break;
            }
            case WEIGHT_REGULAR: {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            }
            case WEIGHT_MEDIUM:
            case WEIGHT_SEMI_BOLD: {
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                break;
            }
            case WEIGHT_BOLD:
            case WEIGHT_EXTRA_BOLD: {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                break;
            }
            case WEIGHT_BLACK: {
                typeface = Typeface.create("sans-serif-black", Typeface.BOLD);
                break;
            }
            // Catches every value between or outside the listed constants, so a weight of 450
            // renders like regular 400.
            default: {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            }
        }
        return typeface;
    }
}
