/*
 * Adds emoji spans to text and checks how much of a text those spans cover. Which passes have
 * already run is recorded by putting EmojiFlag enum constants on the text as spans that cover it
 * entirely. Repeated calls therefore skip work, and formatEmoji with reset clears two of these
 * marks to force the passes again. transformSpannable adds typeface spans for Unicode emoji and
 * then applies SpecialEmojiTransformer. applySizeFormat sizes the image and custom spans once.
 * isFullyEmoji and hasEmojiSpan inspect four span types after transforming.
 */
package com.belrozo.videobox.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Map;

import unnamed.ListUtils;

import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.data.emoji.EmojiMatchRule;
import us.zoom.libtools.model.SizedImageSpan;
import us.zoom.libtools.utils.StringUtils;

public class EmojiFormatHelper {
    /**
     * Each constant is itself attached as a span, so a text can carry at most one of each mark.
     */
    private enum EmojiFlag {
        SpecialEmojiTransformed,
        TypeFaceTransformed,
        SizeFormated,
        OnlyEmoji
    }

    private EmojiFormatHelper() {
    }


    /**
     * Runs once per spannable. The size is emojiSize times 1.25, truncated, so 20f gives 25. That
     * value is set as both width and height on image spans and passed to custom spans' setRange.
     */
    public static void applySizeFormat(float emojiSize, Spannable spannable) {
        if (spannable == null || hasFlag(spannable, EmojiFlag.SizeFormated)) {
            return;
        }
        int end = (int) (emojiSize * 1.25f);
        SizedImageSpan[] imageSpans = spannable.getSpans(0, spannable.length(), SizedImageSpan.class);
        if (imageSpans != null) {
            for (SizedImageSpan imageSpan : imageSpans) {
                imageSpan.setSize(end, end);
            }
        }
        CustomEmojiSpan[] spans = spannable.getSpans(0, spannable.length(), CustomEmojiSpan.class);
        if (spans != null) {
            for (CustomEmojiSpan customEmojiSpan : spans) {
                customEmojiSpan.setRange(end, end);
            }
        }
        // The mark is set even when there were no spans. formatEmoji's reset does not clear it, so
        // a text keeps the first size applied to it.
        setFlag(spannable, EmojiFlag.SizeFormated);
    }

    /**
     * Only reads the mark set by markOnlyEmoji; it does not check the spans.
     */
    public static boolean isOnlyEmoji(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return hasFlag(text, EmojiFlag.OnlyEmoji);
    }

    /**
     * Transforms the text first. A SpannableStringBuilder is modified in place, and any other text
     * is copied. The method then marks every character covered by a typeface, image, custom or
     * symbol span. It returns true only if no character is left uncovered. For example, in a
     * four-character text whose spans cover indexes 0 to 2, index 3 is uncovered and the result is
     * false. Spaces between emoji count as uncovered too.
     */
    public static boolean isFullyEmoji(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        text = transformSpannable(text);
        if (text == null) {
            return false;
        }

        int len = text.length();
        boolean[] status = new boolean[len];

        SpannableString spannableString = new SpannableString(text);
        EmojiTypefaceSpan[] spans = spannableString.getSpans(0, text.length(), EmojiTypefaceSpan.class);
        if (spans != null) {
            for (EmojiTypefaceSpan s : spans) {
                int end = spannableString.getSpanEnd(s);
                int start = spannableString.getSpanStart(s);
                for (int i = start; i < end; i++) {
                    status[i] = true;
                }
            }
        }

        SizedImageSpan[] imageSpans = spannableString.getSpans(0, spannableString.length(), SizedImageSpan.class);
        if (imageSpans != null) {
            for (SizedImageSpan s : imageSpans) {
                int end = spannableString.getSpanEnd(s);
                int start = spannableString.getSpanStart(s);
                for (int i = start; i < end; i++) {
                    status[i] = true;
                }
            }
        }

        CustomEmojiSpan[] customEmojiSpans = spannableString.getSpans(0, spannableString.length(), CustomEmojiSpan.class);
        if (customEmojiSpans != null) {
            for (CustomEmojiSpan customEmojiSpan : customEmojiSpans) {
                int end = spannableString.getSpanEnd(customEmojiSpan);
                int start = spannableString.getSpanStart(customEmojiSpan);
                for (int i = start; i < end; i++) {
                    status[i] = true;
                }
            }
        }

        EmojiSymbolSpan[] searchMarks = spannableString.getSpans(0, spannableString.length(), EmojiSymbolSpan.class);
        if (searchMarks != null) {
            for (EmojiSymbolSpan searchMark : searchMarks) {
                int end = spannableString.getSpanEnd(searchMark);
                int start = spannableString.getSpanStart(searchMark);
                for (int i = start; i < end; i++) {
                    status[i] = true;
                }
            }
        }

        for (boolean covered : status) {
            if (!covered) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns true as soon as any of the four span types covers at least one character.
     * Zero-length spans are ignored.
     */
    public static boolean hasEmojiSpan(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        text = transformSpannable(text);
        if (text == null) {
            return false;
        }
        SpannableString spannableString = new SpannableString(text);
        EmojiTypefaceSpan[] spans = spannableString.getSpans(0, text.length(), EmojiTypefaceSpan.class);
        if (spans != null) {
            for (EmojiTypefaceSpan s : spans) {
                int start = spannableString.getSpanStart(s);
                int end = spannableString.getSpanEnd(s);
                if (start < end) {
                    return true;
                }
            }
        }

        SizedImageSpan[] imageSpans = spannableString.getSpans(0, spannableString.length(), SizedImageSpan.class);
        if (imageSpans != null) {
            for (SizedImageSpan s : imageSpans) {
                int start = spannableString.getSpanStart(s);
                int end = spannableString.getSpanEnd(s);
                if (start < end) {
                    return true;
                }
            }
        }

        CustomEmojiSpan[] spans1 = spannableString.getSpans(0, spannableString.length(), CustomEmojiSpan.class);
        if (spans1 != null) {
            for (CustomEmojiSpan s : spans1) {
                int start = spannableString.getSpanStart(s);
                int end = spannableString.getSpanEnd(s);
                if (start < end) {
                    return true;
                }
            }
        }

        EmojiSymbolSpan[] spans2 = spannableString.getSpans(0, spannableString.length(), EmojiSymbolSpan.class);
        if (spans2 != null) {
            for (EmojiSymbolSpan s : spans2) {
                int start = spannableString.getSpanStart(s);
                int end = spannableString.getSpanEnd(s);
                if (start < end) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 将Unicode文字转换为emoji
     *
     * @param text text
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder transformSpannable(CharSequence text) {
        if (StringUtils.isEmptyOrNull(text)) {
            return null;
        }

        SpannableStringBuilder spannableStringBuilder;
        if (text instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) text;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(text);
        }

        {
            // The typeface pass runs only once a typeface is loaded. If there is none, the mark is
            // not set, so a later call tries again.
            if (!hasFlag(spannableStringBuilder, EmojiFlag.TypeFaceTransformed)) {
                EmojiParseHandler parseHandler = EmojiParseHandler.getInstance();
                if (parseHandler.getTypeface() != null) {
                    // Old typeface spans are removed first so that running the pass again does not
                    // stack duplicate spans.
                    EmojiTypefaceSpan[] spans = spannableStringBuilder.getSpans(0, text.length(), EmojiTypefaceSpan.class);
                    if (spans != null) {
                        for (EmojiTypefaceSpan span : spans) {
                            spannableStringBuilder.removeSpan(span);
                        }
                    }

                    // Rules are keyed by the first character, and the longest match wins. A rule
                    // with maxLength 8 at a position with 3 characters left tries lengths 3, 2 and
                    // then 1. After a match of length n, the index moves past the whole match.
                    Map<Character, EmojiMatchRule> rules = parseHandler.getMatchRules();
                    for (int i = 0; i < text.length(); i++) {
                        char charAt = text.charAt(i);
                        EmojiMatchRule rule = rules.get(charAt);
                        if (rule == null) {
                            continue;
                        }
                        int maxLength = rule.getMaxLength();
                        maxLength = Math.min(maxLength, text.length() - i);
                        for (int n = maxLength; n > 0; n--) {
                            CharSequence subSequence = text.subSequence(i, i + n);
                            EmojiItem item = (EmojiItem) rule.getEmojis().get(subSequence.toString());
                            if (item != null) {
                                spannableStringBuilder.setSpan(new EmojiTypefaceSpan("ZmEmojiSpan"), i, i + n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                i += (n - 1);
                                break;
                            }
                        }
                    }
                    setFlag(spannableStringBuilder, EmojiFlag.TypeFaceTransformed);
                }
            }
            if (!hasFlag(spannableStringBuilder, EmojiFlag.SpecialEmojiTransformed)) {
                // The transformer may return a different builder, so the mark is set on the
                // builder it returns.
                spannableStringBuilder = SpecialEmojiTransformer.getInstance().transform(spannableStringBuilder);
                setFlag(spannableStringBuilder, EmojiFlag.SpecialEmojiTransformed);
            }
        }

        return spannableStringBuilder;
    }


    /**
     * 为单个CharSequence内容设置emoji
     *
     * @param emojiSize Emoji size
     * @param text      text
     * @return char sequence
     */
    public static CharSequence formatEmoji(final float emojiSize, final CharSequence text, boolean reset) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (reset) {
            SpannableStringBuilder spannableStringBuilder;
            if (text instanceof SpannableStringBuilder) {
                spannableStringBuilder = (SpannableStringBuilder) text;
            } else {
                spannableStringBuilder = new SpannableStringBuilder(text);
            }
            clearFlags(spannableStringBuilder, EmojiFlag.SpecialEmojiTransformed, EmojiFlag.TypeFaceTransformed);
        }

        // 判断并转换emoji
        CharSequence newText = EmojiFormatHelper.transformSpannable(text);
        applySizeFormat(emojiSize, (Spannable) newText);

        return newText;
    }

    /**
     * 为单个CharSequence内容设置emoji, 并附加带fileId的自定义emoji span
     *
     * @param emojiSize Emoji size
     * @param emojiName emoji name
     * @param fileId    file id
     * @return char sequence
     */
    public static CharSequence formatEmojiWithFileId(float emojiSize, CharSequence emojiName, String fileId, boolean reset) {
        CharSequence result;
        if (!StringUtils.isEmptyOrNull(fileId)) {
            String plain = ListUtils.concat(":", emojiName.toString().replace(":", ""), ":");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(plain);
            spannableStringBuilder.setSpan(new CustomEmojiSpan(emojiName, fileId, -1), 0, plain.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = formatEmoji(emojiSize, spannableStringBuilder, reset);
        } else {
            result = formatEmoji(emojiSize, emojiName, reset);
        }
        return result;
    }

    /**
     * Sets the mark only when the text is a Spannable and every character is covered by an emoji
     * span.
     */
    public static void markOnlyEmoji(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!isFullyEmoji(text)) {
            return;
        }
        if (text instanceof Spannable) {
            setFlag((Spannable) text, EmojiFlag.OnlyEmoji);
        }

    }

    /**
     * getSpanFlags returns 0 for a span that is not attached. The marks are set with
     * SPAN_EXCLUSIVE_EXCLUSIVE, which is nonzero, so any result greater than 0 means the mark is
     * present.
     */
    private static boolean hasFlag(CharSequence text, EmojiFlag type) {
        return text instanceof Spanned && ((Spanned) text).getSpanFlags(type) > 0;
    }

    /**
     * The mark covers the whole current length of the text.
     */
    private static void setFlag(Spannable spannableStringBuilder, EmojiFlag type) {
        if (spannableStringBuilder != null) {
            spannableStringBuilder.setSpan(type, 0, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void clearFlags(Spannable spannableStringBuilder, EmojiFlag... types) {
        if (spannableStringBuilder != null && types != null) {
            for (EmojiFlag flag : types) {
                spannableStringBuilder.removeSpan(flag);
            }
        }
    }
}
