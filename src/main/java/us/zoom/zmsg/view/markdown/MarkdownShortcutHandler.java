/*
 * Turns markdown typed into an Android Editable into rich-text spans as each key arrives, and also
 * rewrites markdown lines with simple HTML tags. applyShortcut is the entry point: it sets a small
 * window around the typed position and passes the work on by key, to list handling for a space, to
 * asterisk or underscore emphasis, or to tilde strikethrough. Each path looks for a matching
 * marker pair or list prefix and checks that it sits between spaces, line breaks or text ends. It
 * then hands the range to replaceWithSpans, which deletes the markers, attaches the span classes
 * and reports the new range to an optional SpanListener. The line helpers map the selection to a
 * line number and map line numbers back to offsets for numbered lists.
 */
package us.zoom.zmsg.view.markdown;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;
import us.zoom.videomeetings.richtext.spans.ItalicSpan;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.HeadingSpan;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;

/**
 * Singleton reached through INSTANCE; every field is static final, so calls share no mutable
 * state.
 */
public final class MarkdownShortcutHandler {
    private static final char ASTERISK_CHAR = '*';
    private static final char DASH_CHAR = '-';
    private static final String BULLET_PREFIX = "* ";
    private static final String QUOTE_PREFIX = "> ";
    private static final char NEWLINE_CHAR = '\n';
    private static final char SPACE_CHAR = ' ';
    private static final String ASTERISK_STRING = "*";
    private static final String NUMBERED_PREFIX = "1. ";
    /**
     * Keys applyShortcut accepts: asterisk, dash, space, tilde and underscore, filled in by the
     * static block.
     */
    private static final Set<Character> SPECIAL_CHARS;
    private static final String TAG = "RichTextShortcutThroughMD";
    public static final MarkdownShortcutHandler INSTANCE = new MarkdownShortcutHandler();
    private static final char TILDE_CHAR = '~';
    private static final char UNDERSCORE_CHAR = '_';
    private static final String UNDERSCORE_STRING = "_";
    private static final String DOUBLE_ASTERISK = "**";
    private static final String TRIPLE_ASTERISK = "***";
    private static final String DOUBLE_TILDE = "~~";
    private static final String DOUBLE_UNDERSCORE = "__";

    private MarkdownShortcutHandler() {}

    /**
     * Called after markers are removed, with the new span range and the span classes that were
     * attached to it.
     */
    public interface SpanListener {
        void onSpanApplied(int start, int end, List<? extends Class<? extends RichTextSpan>> List);
    }

    /**
     * True for any character other than the six marker or separator characters;
     * isLineStartBoundary stops its backward walk on such a character.
     */
    private boolean isNotMarkdownChar(char c) {
        return (c != ASTERISK_CHAR) && (c != NEWLINE_CHAR) && (c != SPACE_CHAR) && (c != DASH_CHAR) && (c != TILDE_CHAR) && (c != UNDERSCORE_CHAR);
    }

    private boolean isAsterisk(char c) {
        return c == ASTERISK_CHAR;
    }

    private boolean isSpace(char c) {
        return c == SPACE_CHAR;
    }

    private boolean isDash(char c) {
        return c == DASH_CHAR;
    }

    private boolean isNewline(char c) {
        return c == NEWLINE_CHAR;
    }

    /**
     * position is the index of the typed asterisk, and start and end form the window chosen by
     * applyShortcut.
     */
    private void applyAsteriskEmphasis(Editable editable, int position, int start, int end, int flag, SpanListener listener) {
        // 1. pattern like "\n* ": turn the line into a bullet list
        if (position > 0 && position < editable.length() - 1 && isNewline(editable.charAt(position - 1)) && isSpace(editable.charAt(position + 1))) {
            // The check covers the two characters before the asterisk, so a line that already
            // carries a bullet is left alone. In that case the method ends here, because the
            // emphasis search sits in the else branch.
            if (!hasSpanOfType(editable, position - 2, position, BulletLeadingMarginSpan.class)) {
                // The span runs from the asterisk to the end of the text; replaceWithSpans swaps
                // the asterisk and the following space for a single space.
                replaceWithSpans(editable, position, editable.length(), new Class[]{BulletLeadingMarginSpan.class}, null, flag, listener);
                return;
            }
        } else {
            // 2. look for matching runs of asterisks around the cursor; a single run does nothing
            Pattern pattern = Pattern.compile("^[^*]*\\*+[^*]*$");
            // matches() tests the whole text. When it holds exactly one run of asterisks, such as
            // "a **b", no closing run can exist, so the search is skipped.
            if (pattern.matcher(editable).matches()) {
                return;
            }

            // Lengths of the runs found on each side; they must be equal for a span to be applied.
            int leftAsterisk = 0, rightAsterisk = 0;
            // Expand start to include preceding asterisks
            while (start > 0 && end < editable.length() && start <= end && isAsterisk(editable.charAt(start)) && isAsterisk(editable.charAt(end))) {
                start--;
            }

            // Expand end to include following asterisks
            while (start >= 0 && end < editable.length() - 1 && start <= end && isAsterisk(editable.charAt(start)) && isAsterisk(editable.charAt(end))) {
                end++;
            }

            // Realigns a window with one edge on a marker so that the loop below starts at a run's
            // edge. Typing the last '*' of "**b**" gives window 3..4; start moves to 2 ('b'), then
            // end is pulled to start + 1 = 3, the first asterisk of the closing run.
            if (start >= 0 && end < editable.length() && start <= end && isAsterisk(editable.charAt(start)) && !isAsterisk(editable.charAt(end))) {
                start = Math.max(end - 1, 0);
            } else if (start >= 0 && end < editable.length() && start <= end && !isAsterisk(editable.charAt(start)) && isAsterisk(editable.charAt(end))) {
                end = Math.min(start + 1, editable.length() - 1);
            }

            // Twice the text length caps the steps shared by the outer loop and the marker scans,
            // so a text with no matching run still ends.
            int guard_limit = editable.length() << 1;
            int guard_count = 0;
            do {
                // start may reach -1 because the left scans stop one before the first marker.
                // Anything further out, a crossed window or a used-up guard ends the search.
                if (start < -1 || start > end || end > editable.length() || ++guard_count >= guard_limit) {
                    return;
                }
                if (start >= 0 && isAsterisk(editable.charAt(start))) {
                    // The check runs before each step, so leftAsterisk can reach at most 4, and
                    // start ends one before the run.
                    while (start >= 0 && isAsterisk(editable.charAt(start)) && leftAsterisk <= 3) {
                        start--;
                        leftAsterisk++;
                    }
                    // When start and end coincide, end steps right so the rightward scan starts
                    // past that index.
                    if (start == end) {
                        end++;
                    }
                    while (end < editable.length() && ++guard_count < guard_limit) {
                        if (isAsterisk(editable.charAt(end))) {
                            // The right run is counted while rightAsterisk <= leftAsterisk, so it
                            // can exceed the left count by one. A longer closing run then fails
                            // the equality test and nothing is applied. Either way the method
                            // returns at the first closing run.
                            while (end < editable.length() && isAsterisk(editable.charAt(end)) && rightAsterisk <= leftAsterisk) {
                                end++;
                                rightAsterisk++;
                            }
                            if (leftAsterisk == rightAsterisk) {
                                applyAsteriskSpans(leftAsterisk, rightAsterisk, start, end, editable, flag, listener);
                            }
                            return;
                        }
                        end++;
                    }
                }
                // Mirror of the branch above for a window whose end sits on a run. Typing the last
                // '*' of "*b*" lands here: the right run counts 1 and ends at 3, and the left scan
                // passes 'b' and counts index 0. The result is applyAsteriskSpans(1, 1, -1, 3).
                if (end < editable.length() && isAsterisk(editable.charAt(end))) {
                    while (end < editable.length() && isAsterisk(editable.charAt(end)) && rightAsterisk <= 3) {
                        end++;
                        rightAsterisk++;
                    }
                    while (start >= 0 && ++guard_count < guard_limit) {
                        if (isAsterisk(editable.charAt(start))) {
                            while (start >= 0 && isAsterisk(editable.charAt(start)) && leftAsterisk <= rightAsterisk) {
                                start--;
                                leftAsterisk++;
                            }
                            if (leftAsterisk == rightAsterisk) {
                                applyAsteriskSpans(leftAsterisk, rightAsterisk, start, end, editable, flag, listener);
                            }
                            return;
                        } else {
                            start--;
                        }
                    }
                }
                // Neither edge is on a marker, so the window widens by one each way, clamped
                // inside the text, and the search repeats.
                if (start > 0) {
                    start--;
                }
                if (end < editable.length() - 1) {
                    end++;
                }
            } while ((start >= 0 || end < editable.length() - 1) && (end <= editable.length() || start > 0));
        }
    }

    /**
     * Same search as the asterisk path but for underscores, with no list case. The side found
     * first counts at most 3 underscores; applyUnderscoreSpans then maps the run length to a span.
     */
    private void applyUnderscoreEmphasis(Editable editable, int position, int start, int end, int flag, SpanListener listener) {
        Pattern pattern = Pattern.compile("^[^_]*_+[^_]*$");
        if (pattern.matcher(editable).matches()) {
            return;
        }

        int leftAsterisk = 0, rightAsterisk = 0;
        // Expand start to include preceding underscores
        while (start > 0 && end < editable.length() && start <= end && isUnderscore(editable.charAt(start)) && isUnderscore(editable.charAt(end))) {
            start--;
        }

        // Expand end to include following underscores
        while (start >= 0 && end < editable.length() - 1 && start <= end && isUnderscore(editable.charAt(start)) && isUnderscore(editable.charAt(end))) {
            end++;
        }

        // Same realignment as in the asterisk search, so scanning starts at a run's edge.
        if (start >= 0 && end < editable.length() && start <= end && isUnderscore(editable.charAt(start)) && !isUnderscore(editable.charAt(end))) {
            start = Math.max(end - 1, 0);
        } else if (start >= 0 && end < editable.length() && start <= end && !isUnderscore(editable.charAt(start)) && isUnderscore(editable.charAt(end))) {
            end = Math.min(start + 1, editable.length() - 1);
        }

        int guard_limit = editable.length() << 1;
        int guard_count = 0;
        do {
            if (start < -1 || end > editable.length() || ++guard_count >= guard_limit) {
                return;
            }
            if (start >= 0 && isUnderscore(editable.charAt(start))) {
                while (start >= 0 && isUnderscore(editable.charAt(start)) && leftAsterisk <= 2) {
                    start--;
                    leftAsterisk++;
                }
                if (start == end) {
                    end++;
                }
                while (end < editable.length() && ++guard_count < guard_limit) {
                    if (isUnderscore(editable.charAt(end))) {
                        while (end < editable.length() && isUnderscore(editable.charAt(end)) && rightAsterisk <= leftAsterisk) {
                            end++;
                            rightAsterisk++;
                        }
                        if (leftAsterisk == rightAsterisk) {
                            applyUnderscoreSpans(leftAsterisk, rightAsterisk, start, end, editable, flag, listener);
                        }
                        return;
                    }
                    end++;
                }
            }
            if (end < editable.length() && isUnderscore(editable.charAt(end))) {
                while (end < editable.length() && isUnderscore(editable.charAt(end)) && rightAsterisk <= 2) {
                    end++;
                    rightAsterisk++;
                }
                while (start >= 0 && ++guard_count < guard_limit) {
                    if (isUnderscore(editable.charAt(start))) {
                        while (start >= 0 && isUnderscore(editable.charAt(start)) && leftAsterisk <= rightAsterisk) {
                            start--;
                            leftAsterisk++;
                        }
                        if (leftAsterisk == rightAsterisk) {
                            applyUnderscoreSpans(leftAsterisk, rightAsterisk, start, end, editable, flag, listener);
                        }
                        return;
                    } else {
                        start--;
                    }
                }
            }
            if (start > 0) {
                start--;
            }
            if (end < editable.length() - 1) {
                end++;
            }
        } while ((start >= 0 || end < editable.length() - 1) && (end <= editable.length() || start > 0));
    }

    /**
     * Uses flag 18, the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE, and no listener.
     */
    public final void applyShortcut(Editable editable, char key, int position) {
        applyShortcut(editable, key, position, 18, null);
    }

    public final void applyShortcut(Editable editable, char key, int position, int flag) {
        applyShortcut(editable, key, position, flag, null);
    }

    /**
     * An index outside the text counts as neither a space nor a line break.
     */
    private boolean isSpaceOrNewlineAt(Editable editable, int end) {
        return end >= 0 && end < editable.length() && (editable.charAt(end) == ' ' || editable.charAt(end) == '\n');
    }

    /**
     * position is read as the index of the typed character; the quote check, for example, expects
     * the space of "> " at position.
     */
    public final void applyShortcut(Editable editable, char key, int position, int flag, SpanListener listener) {
        // Keys outside SPECIAL_CHARS are logged and ignored.
        if (!SPECIAL_CHARS.contains(key)) {
            LogHelper.e(TAG, "invalid character " + key + ".");
            return;
        }

        // The start/end window feeds only the emphasis searches; list and strikethrough handling
        // do not use it.
        int start, end;
        // At position 0 there is no previous character, and isLineStartBoundary would read index
        // -1.
        if (position == 0) {
            start = 0;
            end = 1;
        } else if (isLineStartBoundary(editable, position)) {
            start = position;
            end = position + 1;
        } else {
            start = position - 1;
            end = position;
        }
        boolean isAastisk = isAsterisk(key);
        boolean isBlank = isSpace(key);
        if (isBlank) {
            handleListShortcut(editable, key, position, flag, listener);
        } else if (isAastisk) {
            applyAsteriskEmphasis(editable, position, start, end, flag, listener);
        } else if (isUnderscore(key)) {
            applyUnderscoreEmphasis(editable, position, start, end, flag, listener);
        } else if (isTilde(key)) {
            applyStrikethrough(editable, flag, listener);
        }
    }

    public final int getLineStart(Editable editable, int currentLine) {
        String text = editable.toString();

        Pattern linePattern = null;
        try {
            // .* stops before a line terminator and \R then takes one terminator, with \r\n
            // counting as one, so each match is one terminated line.
            linePattern = Pattern.compile(".*(?:\\R)");
        } catch (Exception e) {
            // Fallback pattern when \R can't be compiled
            linePattern = Pattern.compile(".*(?:\\r\\n|\\r|\\n)");
        }

        Matcher lineMatcher = linePattern.matcher(text);
        int currentLineNumber = 0;
        int lineEnd = 0;
        while (lineMatcher.find()) {
            if (currentLine == currentLineNumber) {
                return lineMatcher.start();
            }
            currentLineNumber++;
            lineEnd = lineMatcher.end();
        }
        // The last line has no terminator and starts where the previous line ended
        if (currentLine == currentLineNumber) {
            return lineEnd;
        }
        return 0;
    }


    /**
     * The search loops leave start one before the opening run and end one past the closing run, so
     * [spanStart, spanEnd) covers both runs and the text between them.
     */
    private void applyUnderscoreSpans(int leftUnderscore, int rightUnderscore, int start, int end, Editable text, int flag, SpanListener listener) {
        int minUnderscore = Math.min(leftUnderscore, rightUnderscore);
        int spanStart = Math.max(start + 1, 0);
        int spanEnd = Math.min(end, text.length());

        // The range must start the text or follow a space or line break, and it must end near the
        // text end or have a space or line break at spanEnd + 1. Otherwise the markers stay as
        // typed and only a log line is written.
        boolean isStartBounded = spanStart <= 0 || isSpaceOrNewlineAt(text, spanStart - 1);
        boolean isEndBounded = spanEnd >= text.length() - 1 || isSpaceOrNewlineAt(text, spanEnd + 1);
        boolean isBothInBoundary = isStartBounded && isEndBounded;
        if (!isBothInBoundary) {
            LogHelper.log(TAG, "[RichTextShortcutThroughMD_hitTheAsteriskSymbol] isBothInBoundary is false.", new Object[0]);
            return;
        }
        // One underscore on each side gives HeadingSpan and two give ToggleSpan; a count of 3 has
        // no case, so the text is left unchanged.
        switch (minUnderscore) {
            case 1:
                replaceWithSpans(text, spanStart, spanEnd, new Class[]{HeadingSpan.class}, null, flag, listener);
                break;
            case 2:
                replaceWithSpans(text, spanStart, spanEnd, new Class[]{ToggleSpan.class}, null, flag, listener);
                break;
        }
    }


    /**
     * Same range and boundary rules as applyUnderscoreSpans. Asterisk runs of 1, 2 and 3 map to
     * HeadingSpan, ItalicSpan and both together; a count of 4 has no case and leaves the text as
     * it is.
     */
    private void applyAsteriskSpans(int leftAsterisks, int rightAsterisks, int start, int end, Editable text, int flag, SpanListener listener) {
        int minAsterisks = Math.min(leftAsterisks, rightAsterisks);
        int spanStart = Math.max(start + 1, 0);
        int spanEnd = Math.min(end, text.length());

        boolean isStartBounded = spanStart <= 0 || isSpaceOrNewlineAt(text, spanStart - 1);
        boolean isEndBounded = spanEnd >= text.length() - 1 || isSpaceOrNewlineAt(text, spanEnd + 1);
        boolean isBothInBoundary = isStartBounded && isEndBounded;
        if (!isBothInBoundary) {
            LogHelper.log(TAG, "[RichTextShortcutThroughMD_hitTheAsteriskSymbol] isBothInBoundary is false.", new Object[0]);
            return;
        }
        switch (minAsterisks) {
            case 1:
                replaceWithSpans(text, spanStart, spanEnd, new Class[]{HeadingSpan.class}, null, flag, listener);
                break;
            case 2:
                replaceWithSpans(text, spanStart, spanEnd, new Class[]{ItalicSpan.class}, null, flag, listener);
                break;
            case 3:
                replaceWithSpans(text, spanStart, spanEnd, new Class[]{ItalicSpan.class, HeadingSpan.class}, null, flag, listener);
                break;
        }
    }

    /**
     * Returns true after turning "> " into a quote, with the typed space at position and '>' just
     * before it. position must be at least 1 and inside the text so both characters exist.
     */
    private boolean tryQuoteShortcut(Editable editable, char key, int position, int flag, SpanListener listener) {
        if (position > 0 && position < editable.length()) {
            // Two characters: the one before position and the one at it.
            String sliding_window = editable.subSequence(position - 1, position + 1).toString();
            if (QUOTE_PREFIX.contentEquals(sliding_window) && key == SPACE_CHAR) {
                replaceWithSpans(editable, position - 1, position, new Class[]{QuoteLeadingMarginSpan.class}, null, flag, listener);
                return true;
            }
        }
        return false;
    }

    static {
        Set<Character> of = SetsKt.setOf(new Character[]{ASTERISK_CHAR, DASH_CHAR, SPACE_CHAR, TILDE_CHAR, UNDERSCORE_CHAR});
        SPECIAL_CHARS = of;
    }

    private boolean isDashOrAsterisk(char c) {
        return c == '-' || c == '*';
    }

    /**
     * Returns the zero-based line holding the selection start, or 0 when there is no selection
     * (-1). A cursor on the final unterminated line falls past every match and gets the count of
     * terminated lines. For "ab\ncd" with the cursor at 4, the only match is [0,3), so 1 is
     * returned.
     */
    public final int getCurrentCursorLine(Editable editable) {
        int selectionStart = Selection.getSelectionStart(editable);
        if (selectionStart != -1) {
            String text = editable.toString();
            Pattern linePattern = null;
            try {
                linePattern = Pattern.compile(".*(?:\\R)");
            } catch (Exception e) {
                // Fallback pattern when \R can't be compiled
                linePattern = Pattern.compile(".*(?:\\r\\n|\\r|\\n)");
            }

            Matcher lineMatcher = linePattern.matcher(text);
            int currentLineNumber = 0;
            LogHelper.e(TAG, "length: %d, selectionStart: %d", text.length(), selectionStart);
            while (lineMatcher.find()) {
                LogHelper.e(TAG, "start: %d ----- end: %d", lineMatcher.start(), lineMatcher.end());
                if (selectionStart >= lineMatcher.start() && selectionStart < lineMatcher.end()) {
                    return currentLineNumber;
                }
                currentLineNumber++;
            }
            LogHelper.e(TAG, "getCurrentCursorLine: " + currentLineNumber);
            return currentLineNumber;
        }
        return 0;
    }

    public final int getLineEnd(Editable editable, int currentLine) {
        String text = editable.toString();


        Pattern linePattern = null;
        try {
            linePattern = Pattern.compile(".*(?:\\R)");
        } catch (Exception e) {
            // Fallback pattern when \R can't be compiled
            linePattern = Pattern.compile(".*(?:\\r\\n|\\r|\\n)");
        }

        Matcher lineMatcher = linePattern.matcher(text);
        int currentLineNumber = 0;
        while (lineMatcher.find()) {
            if (currentLine == currentLineNumber) {
                return lineMatcher.end();
            }
            currentLineNumber++;
        }
        // The last line has no terminator and ends at the end of the text
        if (currentLine == currentLineNumber) {
            return text.length();
        }
        return 0;
    }

    /**
     * For a typed space, tries a quote first, then a bullet, then a numbered list; only the first
     * that fits is applied.
     */
    private void handleListShortcut(Editable editable, char key, int position, int flag, SpanListener listener) {
        Editable text = editable;
        int position2 = position;

        // 1 handle quote list shortcut when tap blank after ">" first
        if (tryQuoteShortcut(editable, key, position, flag, listener)) {
            LogHelper.e(TAG, "[handleBulletAndNumberListStyle] shoot the quote span.");
            return;
        }

        // A dash or asterisk right before the space, at the text start or just after a line break,
        // makes a bullet. The span check over the previous two characters keeps an existing bullet
        // from being applied twice.
        if ((position == 1 && isDashOrAsterisk(text.charAt(0))) ||
                (position > 1 && isDashOrAsterisk(text.charAt(position - 1)) && isNewline(text.charAt(position - 2)))) {
            // 1. handle bullet list shortcut, when user tap blank after "*" or "-"
            if (!hasSpanOfType(text, position - 2, position, BulletLeadingMarginSpan.class)){
                // hit bullet list symbol after "-" or "*" + " "
                replaceWithSpans(text, Math.max(position - 1, 0), text.length(), new Class[]{BulletLeadingMarginSpan.class}, null, flag, listener);
            }
        } else {
            // The line number comes from the selection start rather than from position.
            int currentLine = getCurrentCursorLine(editable);
            // start is the earlier of position and the line start, and text2 runs from there
            // through the typed space.
            int start = Math.min(position2, getLineStart(editable, currentLine));
            String text2 = editable.subSequence(Math.max(Math.max(start, 0), 0), Math.min(position2 + 1, editable.length())).toString();
            // Matches a number with no leading zero, then a dot and one whitespace character, at
            // the start of text2 or after a line break, e.g. "12. ".
            Pattern pattern = Pattern.compile("(?:^|\\n)([1-9]\\d*)\\.\\s");
            Matcher matcher = pattern.matcher(text2);
            // No NumberListSpan may sit in the three characters before position, so an item
            // already numbered is not numbered again.
            if (matcher.find() && !hasSpanOfType(text, position2 - 3, position2, NumberListSpan.class)) {
                int lineEnd = getLineEnd(editable, currentLine);
                // Try to get the number, but don't take the decimal point
                int number = 1;
                try {
                    // For "12. " the match is [0,4), and end - 2 drops the dot and the space,
                    // leaving "12". If parsing throws, number stays 1.
                    number = Integer.parseInt(text2.substring(matcher.start(), matcher.end() - 2));
                } catch (Exception e) {
                }
                // hit bullet number list symbol after "1. "
                replaceWithSpans(text, start, lineEnd, new Class[]{NumberListSpan.class}, number, flag, listener);
                return;
            }
        }
    }

    /**
     * Works on the whole text rather than near the cursor: the first ~~text~~ pair found is struck
     * if it is bounded. For "a ~~b~~" the match is [2,7); index 1 is a space and 7 is past length
     * - 1, so the text becomes "a b" with StrikeSpan over "b".
     */
    private void applyStrikethrough(Editable text, int flag, SpanListener listener) {
        // Nothing to do while the text holds a single run of tildes
        Pattern singleTildePattern = Pattern.compile("^[^~]*~+[^~]*$");
        if (singleTildePattern.matcher(text).matches()) {
            return;
        }

        // Look for a ~~text~~ pair
        Pattern pattern = Pattern.compile("~~[^~]*~~");
        Matcher matcher = pattern.matcher(text);

        int start = 0;
        int end = 0;


        if (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }

        boolean isStartBounded = start == 0 || isSpaceOrNewlineAt(text, start - 1);
        boolean isEndBounded = end >= text.length() - 1 || isSpaceOrNewlineAt(text, end + 1);
        // With no match, start and end stay 0, and the need for at least four characters (the two
        // tilde pairs) stops the call.
        if (isStartBounded && isEndBounded && end - start >= 4) {
            replaceWithSpans(text, start, end, new Class[]{StrikeSpan.class}, null, flag, listener);
        }
    }

    /**
     * Clamps the range into the text and reports whether getSpans finds any span of clazz there. A
     * negative start such as position - 2 near the text start becomes 0.
     */
    private boolean hasSpanOfType(Editable editable, int start, int end, Class<? extends RichTextSpan> clazz) {
        RichTextSpan[] spans = editable.getSpans(Math.max(start, 0), Math.min(end, editable.length()), clazz);
        return spans != null && spans.length != 0;
    }

    // Removes the markdown markers of the range and applies the given span classes to it
    private void replaceWithSpans(Editable editable, int start, int end, Class<? extends RichTextSpan>[] classes, Integer number, int flag, SpanListener listener) {
        Editable text = editable;
        int start2 = start;
        int end2 = end;
        int flag2 = flag;

        // With two classes only ItalicSpan followed by HeadingSpan is handled. isAssignableFrom is
        // true when the listed class is that span class or a supertype of it.
        if (classes.length == 0) {
            return;
        } else if (classes.length >= 2) {
            if (classes[0].isAssignableFrom(ItalicSpan.class) && classes[1].isAssignableFrom(HeadingSpan.class)) {
                // Three markers sit on each side. After the first delete removes the opening
                // three, the closing run has moved left by 3 to [end - 6, end - 3). For "***x***"
                // over [0,7), newEnd is 1, the deletes leave "x" and both spans cover [0,1). A
                // range shorter than the six markers fails start <= newEnd and is left alone.
                int roughEnd = end2 - 3;
                int newEnd = roughEnd - 3;
                if (start2 <= newEnd) {
                    text.delete(start2, start2 + 3);
                    text.delete(newEnd, end2 - 3);
                    text.setSpan(new ItalicSpan(), start2, newEnd, flag2);
                    text.setSpan(new HeadingSpan(), start2, newEnd, flag2);
                    if (listener != null) {
                        listener.onSpanApplied(start2, newEnd, CollectionsKt.listOf(ItalicSpan.class, HeadingSpan.class));
                    }
                }
            }
        } else {
            Class<? extends RichTextSpan> clazz = classes[0];
            // Same delete-then-shift pattern with one marker per side: for "*b*" over [0,3) the
            // deletes leave "b" and HeadingSpan covers [0,1).
            if (clazz.isAssignableFrom(HeadingSpan.class)) {
                int roughEnd2 = end2 - 1;
                int newEnd2 = roughEnd2 - 1;
                text.delete(start2, start2 + 1);
                text.delete(newEnd2, end2 - 1);
                text.setSpan(new HeadingSpan(), start2, newEnd2, flag2);
                if (listener != null) {
                    listener.onSpanApplied(start2, newEnd2, CollectionsKt.listOf(HeadingSpan.class));
                }
            } else if (clazz.isAssignableFrom(ItalicSpan.class)) {
                // Two markers per side, as in the toggle and strike branches below; "**b**" over
                // [0,5) becomes "b" with the span on [0,1).
                int roughEnd3 = end2 - 2;
                int newEnd3 = roughEnd3 - 2;
                text.delete(start2, start2 + 2);
                text.delete(newEnd3, end2 - 2);
                text.setSpan(new ItalicSpan(), start2, newEnd3, flag2);
                if (listener != null) {
                    listener.onSpanApplied(start2, newEnd3, CollectionsKt.listOf(ItalicSpan.class));
                }
            } else if (clazz.isAssignableFrom(ToggleSpan.class)) {
                int roughEnd4 = end2 - 2;
                int newEnd4 = roughEnd4 - 2;
                text.delete(start2, start2 + 2);
                text.delete(newEnd4, end2 - 2);
                text.setSpan(new ToggleSpan(), start2, newEnd4, flag2);
                if (listener != null) {
                    listener.onSpanApplied(start2, newEnd4, CollectionsKt.listOf(ToggleSpan.class));
                }
            } else if (clazz.isAssignableFrom(StrikeSpan.class)) {
                int roughEnd5 = end2 - 2;
                int newEnd5 = roughEnd5 - 2;
                text.delete(start2, start2 + 2);
                text.delete(newEnd5, end2 - 2);
                text.setSpan(new StrikeSpan(), start2, newEnd5, flag2);
                if (listener != null) {
                    listener.onSpanApplied(start2, newEnd5, CollectionsKt.listOf(StrikeSpan.class));
                }
            } else if (clazz.isAssignableFrom(BulletLeadingMarginSpan.class)) {
                // The marker and the space after it become one space, so the text shrinks by one
                // and the span ends at end - 1. This branch uses flag 18 in place of the caller's
                // flag, as do the numbered and quote branches.
                Editable spanEditable = text.replace(start2, start2 + 2, " ");
                int newEnd6 = end2 - 1;
                spanEditable.setSpan(new BulletLeadingMarginSpan(), start2, newEnd6, 18);
                if (listener != null) {
                    listener.onSpanApplied(start2, newEnd6, CollectionsKt.listOf(BulletLeadingMarginSpan.class));

                }
            } else if (clazz.isAssignableFrom(NumberListSpan.class)) {
                // Without a number the prefix length is unknown, so nothing is changed.
                if (number == null) {
                    return;
                }

                // The prefix is the digits plus the dot, and the whitespace after it stays. For
                // number 12 at start 0, three characters go and the span ends at end - 3.
                int prefixLength = number.toString().length() + 1;
                Editable spanEditable2 = text.replace(start2, start2 + prefixLength, "");
                spanEditable2.setSpan(new NumberListSpan(number.intValue(), 0, 0), start2, end2 - prefixLength, 18);
                if (listener != null) {
                    listener.onSpanApplied(start2, end2 - prefixLength, CollectionsKt.listOf(NumberListSpan.class));
                }
                int number2 = start2 + prefixLength;
                ZMRichTextUtil.adjustSpans((Spannable) text, start2, number2);

            } else if (clazz.isAssignableFrom(QuoteLeadingMarginSpan.class)) {
                // The '>' is removed, the quote span is set over [start, end), and a zero-width
                // space is inserted at start. With flag 18 the span's inclusive start takes in the
                // inserted character. The listener gets the range from before that insert.
                text.replace(start2, start2 + 1 /* length_of(">") */, "");
                text.setSpan(new QuoteLeadingMarginSpan(), start2, end2, 18);
                text.insert(start2, "\u200b");
                if (listener != null) {
                    listener.onSpanApplied(start2, end2, CollectionsKt.listOf(clazz));
                }
            }
        }
    }

    // True when a space or line break comes before position, with at most two markdown characters in between
    private boolean isLineStartBoundary(Editable text, int position) {
        // Needs position >= 1, which applyShortcut ensures by handling 0 first. In "a **" with
        // position 3, index 2 is '*' and index 1 a space, so it returns true. For "**" with
        // position 2 the walk runs off the text start without meeting a space and returns false.
        if (text.charAt(position - 1) == SPACE_CHAR || text.charAt(position - 1) == NEWLINE_CHAR) {
            return true;
        } else {
            int offset = 0;
            // Offset 1 was already ruled out as a separator, so in effect only the two characters
            // before it can still supply the space or line break.
            while (++offset < 4) {
                if (position - offset < 0) {
                    break;
                } else {
                    char character = text.charAt(position - offset);
                    if (isNotMarkdownChar(character)) {
                        return false;
                    } else if (character == SPACE_CHAR || character == NEWLINE_CHAR) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private boolean isTilde(char key) {
        return key == TILDE_CHAR;
    }

    private boolean isUnderscore(char key) {
        return key == UNDERSCORE_CHAR;
    }

    /**
     * Processes the text line by line with three flags kept across lines, then rejoins it with
     * line breaks. An empty line goes before runs of lines starting with '*' or '-', list items
     * keep their prefix with the rest trimmed, and asterisk markers become <i> or <b> tags. The
     * flags decide whether the next tag opens or closes.
     */
    public final String convertMarkdownToHtml(String text) {
        List lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
        boolean list_processing = false;
        boolean bold_processing = false;
        boolean italic_processing = false;
        List processed_lines = new ArrayList();
        Iterator it = lines.iterator();
        while (true) {
            if (!it.hasNext()) {
                // joinToString with limit -1 never truncates, so the "..." marker is never used.
                return CollectionsKt.joinToString(processed_lines, "\n", "", "", -1, "...", null);
            }
            String line = (String) it.next();
            // Any line starting with '*' or '-' enters this branch, including emphasis such as
            // "*x*"; only "* " and "- " set list_processing.
            if (StringsKt.startsWith(line, ASTERISK_STRING, false) || StringsKt.startsWith(line, "-", false)) {
                if (!list_processing) {
                    // An empty line goes in front of a list line whenever list_processing is
                    // false, so consecutive "* " or "- " items after the first get none.
                    processed_lines.add("");
                }
                if (StringsKt.startsWith(line, BULLET_PREFIX, false)) {
                    String prefix = BULLET_PREFIX;
                    String suffix = line.substring(prefix.length());
                    processed_lines.add("* " + StringsKt.trim(suffix).toString());
                    list_processing = true;
                } else if (StringsKt.startsWith(line, "- ", false)) {
                    String prefix2 = "- ";
                    String suffix2 = line.substring(prefix2.length());
                    processed_lines.add("- " + StringsKt.trim(suffix2).toString());
                    list_processing = true;
                } else {
                    processed_lines.add(line);
                }
            } else {
                processed_lines.add(line);
                list_processing = false;
            }
            // A line that starts and ends with '*' and holds exactly two asterisks counts as
            // italic. Every asterisk in its processed form is replaced by the tag chosen from
            // italic_processing, the flag flips once for that line, and the bold check is skipped.
            if (StringsKt.startsWith(line, ASTERISK_STRING, false) && StringsKt.endsWith(line, ASTERISK_STRING, false)) {
                int asteriskCount = 0;
                for (int index = 0; index < line.length(); index++) {
                    if (line.charAt(index) == '*') {
                        asteriskCount++;
                    }
                }
                if (asteriskCount == 2) {
                    if (italic_processing) {
                        processed_lines.set(processed_lines.size() - 1, StringsKt.replace((String) CollectionsKt.last(processed_lines), ASTERISK_STRING, "</i>", true));
                        italic_processing = false;
                    } else {
                        processed_lines.set(processed_lines.size() - 1, StringsKt.replace((String) CollectionsKt.last(processed_lines), ASTERISK_STRING, "<i>", true));
                        italic_processing = true;
                    }
                    continue;
                }
            }
            // Any line holding "**" gets every "**" in its processed form replaced by <b> or </b>
            // according to bold_processing, which flips once for each such line.
            if (StringsKt.contains(line, DOUBLE_ASTERISK, false)) {
                if (bold_processing) {
                    processed_lines.set(processed_lines.size() - 1, StringsKt.replace((String) CollectionsKt.last(processed_lines), DOUBLE_ASTERISK, "</b>", true));
                    bold_processing = false;
                } else {
                    processed_lines.set(processed_lines.size() - 1, StringsKt.replace((String) CollectionsKt.last(processed_lines), DOUBLE_ASTERISK, "<b>", true));
                    bold_processing = true;
                }
            }
        }
    }
}
