package us.zoom.zmsg.msgapp.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a mention whose text holds no "@" (a mention of someone who is not a member of the group)
 * with the "@" in front, so that it reads as a mention while the text stays the plain name.
 */
public class AtPrefixSpan extends ReplacementSpan {

    public static final String PREFIX = "@";

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(PREFIX) + paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        canvas.drawText(PREFIX, x, y, paint);
        canvas.drawText(text, start, end, x + paint.measureText(PREFIX), y, paint);
    }
}
