/*
 * Replacement span that paints a filled circle behind its text and then draws the text over it in
 * its own color; only the text width is reserved, so the circle may reach beyond it.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.CustomDrawSpan;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;

/**
 * Draws the text over a circular background.
 */
public class CircleBackgroundSpan extends ReplacementSpan implements CustomDrawSpan {
    private int backgroundColor;
    private int textColor;
    private int padding;

    public CircleBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // Padding is 5 dp converted to pixels once from the application context, and only lowers
        // the bottom of the circle's box.
        padding = UiUtils.dpToPxWithContext(ZmBaseApplication.getAppContext(), 5);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Leaves fm untouched, so the line keeps the font's own height.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float textWidth = measureText(paint, text, start, end);

        RectF rect = new RectF(x, top, x + textWidth,  y+padding);
        paint.setColor(backgroundColor);
        // Circle is centered in the box from (x, top) to (x + text width, baseline + padding) with
        // radius half the longer side: width 20, top 0, baseline 30 and padding 10 give radius 20
        // at (x + 10, 20).
        canvas.drawCircle(rect.left + (rect.right - rect.left) / 2, rect.top + (rect.bottom - rect.top) / 2, Math.max((rect.right - rect.left), (rect.bottom - rect.top)) / 2, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);

    }
}
