package com.belrozo.videobox.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.richtext.spans.RoundedBackgroundSpan;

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
    public static class HighlightSpan extends RoundedBackgroundSpan {
        final int start;
        final int end;

        public HighlightSpan(int start, int end, int cornerRadius, int backgroundColor, int textColor) {
            super(backgroundColor, textColor, cornerRadius, 0, 0, 0, 0);
            this.start = start;
            this.end = end;
        }
    }
}
