package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that draws parts of its text on rounded backgrounds (search matches): the highlights added
 * before its text is set are drawn on that text, until they are cleared.
 */
public class RoundBackgroundTextView extends AppCompatTextView {
    @Nullable
    private List<HighlightSpan> highlights;

    public RoundBackgroundTextView(@NonNull Context context) {
        super(context);
    }

    public RoundBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHighlight(@NonNull HighlightSpan span) {
        if (highlights == null) {
            highlights = new ArrayList<>();
        }
        highlights.add(span);
    }

    public void clearHighlights() {
        if (highlights != null) {
            highlights.clear();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The constructor sets the text before the highlights exist.
        if (text == null || highlights == null || highlights.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (HighlightSpan span : highlights) {
            if (span.start >= 0 && span.start < span.end && span.end <= text.length()) {
                spannable.setSpan(span, span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    /** A part of the text, from start to end, drawn in textColor on a backgroundColor box with rounded corners. */
    public static class HighlightSpan extends ReplacementSpan {
        final int start;
        final int end;
        private final int cornerRadius;
        private final int backgroundColor;
        private final int textColor;

        public HighlightSpan(int start, int end, int cornerRadius, int backgroundColor, int textColor) {
            this.start = start;
            this.end = end;
            this.cornerRadius = cornerRadius;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(text, start, end));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            int color = paint.getColor();
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end), bottom), cornerRadius,
                    cornerRadius, paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x, y, paint);
            paint.setColor(color);
        }
    }
}
