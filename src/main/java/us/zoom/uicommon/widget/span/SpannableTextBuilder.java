package us.zoom.uicommon.widget.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A text that styles given parts of itself: applySpans puts the spans on every place the part occurs. */
public class SpannableTextBuilder extends SpannableStringBuilder {

    public SpannableTextBuilder(@NonNull CharSequence text) {
        super(text);
    }

    /** Puts each span on every occurrence of part; a part that does not occur changes nothing. */
    @NonNull
    public SpannableTextBuilder applySpans(@Nullable String part, @NonNull Object... spans) {
        if (part == null || part.isEmpty()) {
            return this;
        }
        String text = toString();
        int start = text.indexOf(part);
        while (start >= 0) {
            int end = start + part.length();
            for (int i = 0; i < spans.length; i++) {
                // A span object can sit at one place only: later occurrences get a copy when it can be made.
                Object span = start == text.indexOf(part) ? spans[i] : copyOf(spans[i]);
                if (span != null) {
                    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            start = text.indexOf(part, end);
        }
        return this;
    }

    @Nullable
    private static Object copyOf(@NonNull Object span) {
        return span instanceof android.text.style.CharacterStyle
                ? android.text.style.CharacterStyle.wrap((android.text.style.CharacterStyle) span) : null;
    }
}
