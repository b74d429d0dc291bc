package com.belrozo.videobox.emoji;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Draws the chars it covers in the emoji font of the installed emoji package; with no font on
 * disk the text keeps its own font. The family names the span (as TypefaceSpan's does).
 */
public class EmojiTypefaceSpan extends MetricAffectingSpan {
    private final String family;

    public EmojiTypefaceSpan(String family) {
        this.family = family;
    }

    public String getFamily() {
        return family;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        apply(paint);
    }

    private static void apply(TextPaint paint) {
        Typeface typeface = EmojiParseHandler.getInstance().getTypeface();
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
