package com.belrozo.videobox.emoji;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.core.data.emoji.EmojiRange;
import us.zoom.libtools.utils.EmojiUtils;

/**
 * Replaces the emojis that are not shown (those EmojiUtils extracts) with EmojiUtils' replacement
 * symbol, marked with an EmojiSymbolSpan.
 */
public class SpecialEmojiTransformer {

    private static final SpecialEmojiTransformer INSTANCE = new SpecialEmojiTransformer();

    private SpecialEmojiTransformer() {
    }

    public static SpecialEmojiTransformer getInstance() {
        return INSTANCE;
    }

    /** Changes the builder in place and returns it. */
    @NonNull
    public SpannableStringBuilder transform(@NonNull SpannableStringBuilder text) {
        List<EmojiRange> ranges = EmojiUtils.extractEmojis(text);
        if (ranges == null || ranges.isEmpty()) {
            return text;
        }
        String symbol = EmojiUtils.replacement;
        // From the last range back, so the earlier ranges' positions still hold.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            EmojiRange range = ranges.get(i);
            text.replace(range.start, range.end, symbol);
            text.setSpan(new EmojiSymbolSpan(), range.start, range.start + symbol.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
