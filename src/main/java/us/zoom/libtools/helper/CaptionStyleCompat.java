package us.zoom.libtools.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager;

/**
 * The colors, edge and typeface captions are drawn with: either the user's system caption style,
 * or the app's default style (white-on-black is not forced; the text takes the color asked for).
 */
public final class CaptionStyleCompat {

    /** No edge around the characters. */
    public static final int EDGE_TYPE_NONE = CaptioningManager.CaptionStyle.EDGE_TYPE_NONE;

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType,
            int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    /** The app's own style: text in captionTextColor on a transparent background, no edge. */
    public static CaptionStyleCompat createFromContext(Context context, int captionTextColor) {
        return new CaptionStyleCompat(captionTextColor, Color.TRANSPARENT, Color.TRANSPARENT, EDGE_TYPE_NONE,
                Color.TRANSPARENT, Typeface.DEFAULT);
    }

    /**
     * The user's system style. Each color or edge the user left unset takes the app's default:
     * captionTextColor for the text, transparent for the rest.
     */
    public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle style, int captionTextColor) {
        Typeface typeface = style.getTypeface();
        return new CaptionStyleCompat(
                style.hasForegroundColor() ? style.foregroundColor : captionTextColor,
                style.hasBackgroundColor() ? style.backgroundColor : Color.TRANSPARENT,
                style.hasWindowColor() ? style.windowColor : Color.TRANSPARENT,
                style.hasEdgeType() ? style.edgeType : EDGE_TYPE_NONE,
                style.hasEdgeColor() ? style.edgeColor : Color.TRANSPARENT,
                typeface != null ? typeface : Typeface.DEFAULT);
    }
}
