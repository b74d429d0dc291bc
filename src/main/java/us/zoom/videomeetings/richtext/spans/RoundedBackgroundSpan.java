/*
 * Replacement span that draws its text inside a rounded rectangle with an optional outline;
 * getSize widens the span by padding and stroke on both sides and grows the line's ascent and
 * descent, and draw paints fill, outline and text inside that reserved space.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private final @ColorInt int backgroundColor;
    private final @ColorInt int textColor;
    private final float cornerRadius;
    private final float horizontalPadding;
    private final float verticalPadding;

    private final @ColorInt int strokeColor;
    private final float strokeWidth;

    public RoundedBackgroundSpan(@ColorInt int backgroundColor,
                                 @ColorInt int textColor,
                                 float cornerRadius,
                                 float horizontalPadding,
                                 float verticalPadding,
                                 @ColorInt int strokeColor,
                                 float strokeWidth) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;

        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Cache the paint color first
        var oldColor = paint.getColor();

        // Calc rectangle
        var left = x + strokeWidth;
        // Bounds are inset by the stroke width so the outline, drawn centered on the rectangle
        // edge, stays inside the width getSize reserved; null metrics keep this measuring call
        // from changing line metrics.
        var right = x + getSize(paint, text, start, end, null) - strokeWidth;
        // Vertical bounds extend the font's ascent and descent by the vertical padding, minus the
        // stroke.
        var top2 = y + paint.ascent() - verticalPadding + strokeWidth;
        var bottom2 = y + paint.descent() + verticalPadding - strokeWidth;

        // Draw background color
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        var rect = new RectF(left, top2, right, bottom2);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Draw stroke
        if (strokeWidth > 0) {
            // A zero or negative stroke width skips the outline, and the fill then spans the full
            // reserved width.
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // Draw text
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        // Text starts after stroke and horizontal padding: text width 50, padding 8 and stroke 2
        // give a span of 70, a rectangle from x + 2 to x + 68 and text from x + 10 to x + 60.
        canvas.drawText(text, start, end, x + horizontalPadding + strokeWidth, y, paint);

        // Restore the paint color
        paint.setColor(oldColor);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The casts truncate, so padding 3.5 plus stroke 1 grows each side by 4 pixels.
            fm.ascent -= (int) (verticalPadding + strokeWidth);
            fm.descent += (int) (verticalPadding + strokeWidth);
        }
        return (int) (paint.measureText(text, start, end) + (strokeWidth * 2 + horizontalPadding * 2));
    }
}
