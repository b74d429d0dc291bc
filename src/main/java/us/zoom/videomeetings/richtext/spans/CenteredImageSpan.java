/*
 * Image span that centers its drawable on the midpoint of the font's ascent and descent rather
 * than on the baseline; getSize reports that centered box to the layout and draw paints the
 * drawable at the same offset.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.CustomDrawSpan;

/**
 * A span that centers an image to the text.
 */
public final class CenteredImageSpan extends ImageSpan implements CustomDrawSpan {
    public static final int DEFAULT_ALIGN = 0;

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.getClass();
        paint.getClass();

        @NonNull var drawable = getDrawable();
        canvas.save();

        var fontMetricsInt = paint.getFontMetricsInt();
        fontMetricsInt.getClass();
        // Text middle is y + descent - (descent - ascent) / 2, and half the drawable height above
        // it is the image top: ascent -40, descent 10, y 100 and height 30 give 70, so the image
        // spans 70 to 100.
        int transY = (int) y + fontMetricsInt.descent -
                ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2) -
                ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        paint.getClass();
        var d = getDrawable();
        var rect = d.getBounds();
        rect.getClass();

        if (fm != null) {
            var pFmInt = paint.getFontMetricsInt();
            pFmInt.getClass();
            int fmPaintDescent = pFmInt.descent;
            int fmPaintAscent = pFmInt.ascent;

            int rHeight = rect.bottom - rect.top;
            int drHeight = rHeight;

            int centerY = fmPaintAscent + (fmPaintDescent - fmPaintAscent) / 2;
            int top = centerY - drHeight / 2;
            int bottom = centerY + drHeight / 2;

            // Line metrics become the image box around the font middle, relative to the baseline:
            // ascent -40, descent 10 and height 30 give top and ascent -30, bottom and descent 0.
            fm.top = top;
            fm.ascent = top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // Width is the bounds' right edge, which equals the drawable width when its bounds start
        // at 0.
        return rect.right;
    }

}
