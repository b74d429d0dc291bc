package us.zoom.videomeetings.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.IndentLevelSpan;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;
import us.zoom.videomeetings.richtext.styles.RichTextStyle;

/**
 * Helpers of the rich text editor. A line here is a paragraph of the text: it starts after a
 * '\n' (or at 0) and ends after its own '\n' (or at the end of the text).
 */
public final class ZMRichTextUtil {

    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_SYMBOLS = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};

    private ZMRichTextUtil() {
    }

    /** The list marker in letters: 1 is "a", 26 is "z", 27 is "aa". Numbers below 1 give "". */
    public static String toLetterNumber(int number) {
        StringBuilder sb = new StringBuilder();
        while (number > 0) {
            number--;
            sb.insert(0, (char) ('a' + number % 26));
            number /= 26;
        }
        return sb.toString();
    }

    /** The list marker in lower-case roman numerals: 4 is "iv". Numbers below 1 give "". */
    public static String toRomanNumber(int number) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ROMAN_VALUES.length && number > 0; i++) {
            while (number >= ROMAN_VALUES[i]) {
                sb.append(ROMAN_SYMBOLS[i]);
                number -= ROMAN_VALUES[i];
            }
        }
        return sb.toString();
    }

    /** Whether [start, end) is a range inside text: 0 <= start <= end <= length. */
    public static boolean isValidRange(CharSequence text, int start, int end) {
        return text != null && start >= 0 && start <= end && end <= text.length();
    }

    /** Whether color is a colour that {@link Color#parseColor} reads, such as "#RRGGBB" (the "#" may be left out, as message styles store it). */
    public static boolean isValidColor(String color) {
        if (color == null || color.isEmpty()) {
            return false;
        }
        try {
            Color.parseColor(withHash(color));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The line that holds the start of the selection. */
    public static int getCurrentLine(EditText editText) {
        int offset = Math.max(editText.getSelectionStart(), 0);
        return getLineForOffset(editText.getText(), offset);
    }

    /** The lines from the one at the start of the selection to the one at its end. */
    public static int[] getSelectedLines(EditText editText) {
        Editable text = editText.getText();
        int first = getLineForOffset(text, Math.max(editText.getSelectionStart(), 0));
        int last = getLineForOffset(text, Math.max(editText.getSelectionEnd(), 0));
        if (last < first) {
            int swap = first;
            first = last;
            last = swap;
        }
        int[] lines = new int[last - first + 1];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = first + i;
        }
        return lines;
    }

    /** The offset where the line starts; past the last line, the length of the text. */
    public static int getLineStart(EditText editText, int line) {
        Editable text = editText.getText();
        int start = 0;
        for (int i = 0; i < line; i++) {
            int newline = indexOfNewline(text, start);
            if (newline < 0) {
                return text.length();
            }
            start = newline + 1;
        }
        return start;
    }

    /** The offset just after the line's '\n', or the length of the text for the last line. */
    public static int getLineEnd(EditText editText, int line) {
        Editable text = editText.getText();
        int newline = indexOfNewline(text, getLineStart(editText, line));
        return newline < 0 ? text.length() : newline + 1;
    }

    /**
     * Shows that style was switched on or off: its toolbar button is selected or not, and its
     * description says pressed or not pressed (with the style's title, kept in the button's tag).
     * Callers announce the change themselves. A style without a button has nothing to update.
     */
    public static void notifyCheckedChanged(RichTextStyle style, boolean checked) {
        ImageView button = style.getButton();
        if (button == null) {
            return;
        }
        button.setSelected(checked);
        Context context = button.getContext();
        String description = context.getString(checked ? R.string.zm_richtext_menu_pressed_268214
                : R.string.zm_richtext_menu_not_pressed_268214, button.getTag());
        button.setContentDescription(description);
    }

    /**
     * Sets style's checked state to what the text at the selection holds, and shows it on its
     * button (see notifyCheckedChanged).
     */
    public static void updateCheckStatus(RichTextStyle style, boolean checked) {
        style.setChecked(checked);
        notifyCheckedChanged(style, checked);
    }

    /**
     * As updateCheckStatus; a style whose selection lies in a quote can't be applied there, so its
     * button is disabled while inQuote.
     */
    public static void updateCheckAndQuoteStatus(RichTextStyle style, boolean checked, boolean inQuote) {
        updateCheckStatus(style, checked);
        ImageView button = style.getButton();
        if (button != null) {
            button.setEnabled(!inQuote);
        }
    }

    /** dp in pixels for the context's screen density (UiUtils.dpToPxWithContext). */
    public static int dip2px(Context context, float dp) {
        return UiUtils.dpToPxWithContext(context, dp);
    }

    private static int getLineForOffset(CharSequence text, int offset) {
        int line = 0;
        int end = Math.min(offset, text.length());
        for (int i = 0; i < end; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    private static int indexOfNewline(CharSequence text, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return -1;
    }

    /** The default text colour of the colour palette and the text colour of dark mode. */
    private static final int TEXT_COLOR_DEFAULT = 0xFF232333;
    private static final int TEXT_COLOR_DARK = 0xFFDFE3E8;
    private static final int BACKGROUND_COLOR_DEFAULT = 0xFFFFFFFF;

    private static String withHash(String color) {
        return color.startsWith("#") ? color : "#" + color;
    }

    /**
     * A text colour of a message style ("RRGGBB" or "#RRGGBB", see {@link #isValidColor}), opaque.
     * In dark mode the palette's default (near-black) text colour is shown as the dark-mode text
     * colour, so it stays readable; other colours are kept.
     */
    public static int parseTextColor(String color, boolean isDark) {
        int value = Color.parseColor(withHash(color)) | 0xFF000000;
        if (isDark && value == TEXT_COLOR_DEFAULT) {
            return TEXT_COLOR_DARK;
        }
        return value;
    }

    /**
     * A background colour of a message style, opaque. In dark mode the palette's white (no
     * highlight) is shown as no background.
     */
    public static int parseBackgroundColor(String color, boolean isDark) {
        int value = Color.parseColor(withHash(color)) | 0xFF000000;
        if (isDark && value == BACKGROUND_COLOR_DEFAULT) {
            return Color.TRANSPARENT;
        }
        return value;
    }

    /**
     * Gives the numbered-list lines over [start, end) their level's margin, keeping their numbers:
     * a line's level is that of the IndentLevelSpan over it (0 without one). Used where a line was
     * just made a numbered one with the number the user typed.
     */
    public static void adjustSpans(Spannable text, int start, int end) {
        if (text == null || start < 0 || end > text.length() || start > end) {
            return;
        }
        NumberListSpan[] spans = text.getSpans(start, end, NumberListSpan.class);
        if (spans == null) {
            return;
        }
        for (NumberListSpan span : spans) {
            applyIndentLevel(text, span);
        }
    }

    /** Gives the numbered-list line its level's margin (the level as above) and returns the level. */
    private static int applyIndentLevel(Spannable text, NumberListSpan span) {
        IndentLevelSpan[] indents = text.getSpans(text.getSpanStart(span), text.getSpanEnd(span), IndentLevelSpan.class);
        int level = indents != null && indents.length > 0 ? Math.max(0, indents[0].getLevel()) : 0;
        span.setLevel(level);
        span.setIndentWidth(IndentLevelSpan.MIN_BULLET_WIDTH + level * IndentLevelSpan.INDENT_UNIT);
        return level;
    }

    /**
     * Numbers the numbered-list lines in [start, end) in text order and gives each its level's
     * margin: a line's level is that of the IndentLevelSpan over it (0 without one). Each level
     * counts from 1; a line of a lower level ends the deeper levels' counts.
     */
    public static void updateIndentMargin(Spannable text, int start, int end) {
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        NumberListSpan[] spans = text.getSpans(start, end, NumberListSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        List<Integer> counters = new ArrayList<>();
        for (NumberListSpan span : spans) {
            int level = applyIndentLevel(text, span);
            while (counters.size() > level + 1) {
                counters.remove(counters.size() - 1);
            }
            while (counters.size() < level + 1) {
                counters.add(0);
            }
            int number = counters.get(level) + 1;
            counters.set(level, number);
            span.setNumber(number);
        }
    }
}
