/*
 * Replaces a text range with a boxed block of quoted passages, drawn in a monospace font at a
 * fixed size, with each passage numbered in a column on the left. getSize splits every quote into
 * lines that fit contentWidth minus the padding and the number column, records which line starts
 * which quote, and returns contentWidth. chooseHeight then makes the line tall enough for all
 * split lines, and draw paints the rounded background, the numbers and the text, and optionally
 * asks a listener for a marker. getSize must run with font metrics before the other two, which do
 * nothing while the line list is unset. The list is built once and not rebuilt later.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.interfaces.ICustomSpan;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.UiUtils;

public class QuoteSpan extends ReplacementSpan implements LineHeightSpan,
        ICustomSpan {
    private static final float measureScale = 0.92f;
    /**
     * Colors for the quote numbers, chosen by dark mode on every draw.
     */
    private static final int lightThemeColor = -9932935;
    private static final int darkThemeColor = -7103580;

    private static final float cornerRadius =UiUtils.dpToPx(8.0f);
    private static final float textPadding = UiUtils.dpToPx(10.0f);
    private static final float paddingEnd =UiUtils.dpToPx(8.0f);
    private static final float paddingTop = UiUtils.dpToPx(8.0f);
    private static final float paddingBottom =UiUtils.dpToPx(8.0f);
    private static final int verticalInset =UiUtils.dpToPx(3.0f);

    private static final float quoteTextSize = UiUtils.spToPx(14.0f);
    private static final float strokeWidth = UiUtils.dpToPx(1.0f);
    /**
     * Width of the number column; numbers are placed against its right edge.
     */
    private static final int numberWidth = UiUtils.dpToPx(22.0f);
    /**
     * Most width a number of three or more digits may take before it is scaled down.
     */
    private static final int numberMaxWidth = UiUtils.dpToPx(17.0f);
    /**
     * Gap between x and the marker; together with markerWidth it makes the leading margin when
     * hasMarker is set.
     */
    public static final int indentWidth = UiUtils.dpToPx(12.0f);
    private static final int markerWidth = QuoteLeadingMarginSpan.INDENT;
    private static final int markerHeight = UiUtils.dpToPx(4.0f);

    /**
     * Distance from the line top to the first baseline, taken from the font metrics in
     * chooseHeight.
     */
    private int ascentOffset;
    private boolean collapsed;
    private int contentWidth;
    private Drawable background;
    private CharSequence[] quotes;
    private CharSequence title;
    private boolean hasMarker;
    /**
     * One (start, exclusive end) range per visual line, for all quotes in order, with indices
     * counted within each line's own quote.
     */
    private List<Pair<Integer, Integer>> lines;
    private int direction = 1;
    private int lineHeight;
    private int textColor;
    private float singleDigitWidth;
    private float doubleDigitWidth;
    // index of the first line of each quote -> 1-based quote number
    private final Map<Integer, Integer> lineNumbers = new HashMap<>();

    public interface OnQuoteDrawListener {
        void drawMarker(Canvas canvas, int direction, int x, int y,
                        int height, Paint paint);
    }

    private OnQuoteDrawListener drawListener;

    /**
     * contentWidth is reduced by the marker margin when hasMarker is true; title is only stored
     * and handed back by getTitle.
     */
    public QuoteSpan(int contentWidth, CharSequence title, int fillColor, boolean hasMarker, int strokeColor, int textColor, CharSequence... quotes) {
        this.contentWidth = contentWidth - getLeadingMargin(hasMarker);
        this.hasMarker = hasMarker;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke((int) strokeWidth, strokeColor);
        background = drawable;
        this.quotes = quotes;
        this.textColor = textColor;
        this.title = title;
    }

    /**
     * Starting from the estimate startBreak, it steps back until the text before it fits the text
     * area, then steps forward a character at a time while the text still fits and startBreak
     * stays within end and endBreak, returning the last index reached. A negative start gives 0,
     * an end past the text gives the last index, and an estimate past end gives end.
     */
    private int findBreakBetween(CharSequence text, int start, int end, int startBreak,
                                 int endBreak, Paint paint) {
        if (start < 0) {
            return 0;
        }

        if (end > text.length()) {
            return text.length() - 1;
        }

        if (startBreak > end) {
            return end;
        }

        // move back while the estimate is already too wide
        while (startBreak > start + 1 && paint.measureText(text, start, startBreak - 1)
                >= contentWidth - textPadding - paddingEnd - numberWidth) {
            --startBreak;
        }

        // grow the line while it fits and stays within the allowed range
        while (paint.measureText(text, start, startBreak) < contentWidth - textPadding - paddingEnd - numberWidth
                && ++startBreak <= end && startBreak <= endBreak) {
        }
        return startBreak - 1;
    }

    /**
     * Grows from start one character at a time until the measured width reaches the text area or
     * end is passed, returning the last exclusive end that fits; when everything fits it returns
     * end, and an empty range returns start, so an empty quote still gives one empty line.
     */
    private int findLineEnd(CharSequence text, int start, int end, Paint paint) {
        int index = start;
        while (paint.measureText(text, start, index) < contentWidth - textPadding - paddingEnd - numberWidth
                && ++index <= end) {
        }
        return index - 1;
    }

    /**
     * The first line comes from findLineEnd and each later one from findBreakBetween, searching
     * four characters either side of an estimate, until the last break reaches end. Neighbouring
     * ranges share their boundary index.
     */
    private List<Pair<Integer, Integer>> splitLines(CharSequence text, int start, int end,
                                                    Paint paint) {
        List<Pair<Integer, Integer>> res = new ArrayList<Pair<Integer, Integer>>();
        int breakIndex = findLineEnd(text, start, end, paint);
        if (breakIndex >= 0) {
            res.add(new Pair<Integer, Integer>(start, breakIndex));
            int lastIndex = breakIndex;
            while (lastIndex < end) {
                // Estimate of the next break: previous line length past the last break, e.g. a
                // 40-character first line gives 40 + 40 = 80, searched between 76 and 84.
                int index = breakIndex + lastIndex;
                int nextBreak = findBreakBetween(text, lastIndex, end, index - 4,
                        index + 4, paint);
                // length of the line just found, used to estimate the next break
                breakIndex = nextBreak - lastIndex;
                res.add(new Pair<Integer, Integer>(lastIndex, nextBreak));
                lastIndex = nextBreak;
            }
        }

        return res;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * Makes the replaced line's box hold every split line plus top and bottom padding, e.g. 3
     * lines with top -20 and bottom 5 give lineHeight 25 and bottom 3 * 25 - 20 + paddingTop +
     * paddingBottom. ascent becomes top and descent the new bottom.
     */
    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fmi) {
        if (CollectionUtils.isCollectionEmpty(lines)) {
            return;
        }
        int line = lines.size();
        lineHeight = fmi.bottom - fmi.top;
        ascentOffset = -fmi.top;
        fmi.ascent = fmi.top;
        fmi.descent = fmi.bottom = (int) (line * lineHeight + fmi.top + paddingTop + paddingBottom);
    }

    /**
     * Return value determines whether this quote is in the collapsed state.
     */
    public boolean getCollapsed() {
        return collapsed;
    }

    /**
     * Draws nothing until getSize has built lines, or without a background. The first loop sizes
     * the background from the line count; the second draws each line's quote number when the line
     * starts a quote, then the text after textPadding and the number column, moving the baseline
     * down by lineHeight each time.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (CollectionUtils.isCollectionEmpty(lines)) {
            return;
        }
        if (background == null) {
            return;
        }
        float textSize = paint.getTextSize();
        paint.setTextSize(quoteTextSize);
        paint.setTypeface(Typeface.MONOSPACE);

        int quoteIndex = 0;
        // Starts with the paddings minus the top inset, so the box ends at top + paddings + lines
        // * lineHeight.
        int height = (int) (paddingTop + paddingBottom - verticalInset);
        for (Pair<Integer, Integer> pair : lines) {
            CharSequence quote = quotes[quoteIndex];
            if (pair.second >= quote.length()) {
                ++quoteIndex;
            }
            height += lineHeight;
        }
        background.setBounds((int) x, top + verticalInset, (int) x + contentWidth,
                top + height);
        background.draw(canvas);

        int color = paint.getColor();
        paint.setColor(textColor);

        quoteIndex = 0;
        int numberColor = UiUtils.isDarkMode() ? darkThemeColor : lightThemeColor;
        // First baseline: ascentOffset below the top padding, moved up by verticalInset.
        int baseline = (int) (ascentOffset + paddingTop + top - verticalInset);
        int count = lines.size();
        for (int index = 0; index < count; ++index) {
            Pair<Integer, Integer> pair = lines.get(index);
            CharSequence quote = quotes[quoteIndex];
            Integer number = lineNumbers.get(index);
            String numberString = null;
            if (number != null) {
                numberString = String.valueOf(number);
            }
            if (numberString != null) {
                paint.setColor(numberColor);
                // Three or more digits: the size is scaled by numberMaxWidth over the measured
                // width when the number is wider, e.g. 34px measured against 17px halves it, and
                // the number starts numberMaxWidth before the column's right edge.
                if (numberString.length() > 2) {
                    float measureWidth = paint.measureText(numberString);
                    float width = Math.min(numberMaxWidth, measureWidth);
                    paint.setTextSize(
                            width / Math.max(numberMaxWidth, measureWidth) * quoteTextSize);
                    canvas.drawText(numberString, 0, numberString.length(),
                            x + numberWidth - numberMaxWidth, baseline, paint);
                } else if (numberString.length() == 2) {
                    // One and two digits are offset by the widths of "8" and "99" measured in
                    // getSize, so they end at the column's right edge.
                    canvas.drawText(numberString, 0, numberString.length(),
                            x + numberWidth - doubleDigitWidth, baseline, paint);
                } else {
                    canvas.drawText(numberString, 0, numberString.length(),
                            x + numberWidth - singleDigitWidth, baseline, paint);
                }
            }
            // Setting the size again here also undoes any scaling of a long number before the
            // quote text is drawn.
            paint.setTextSize(quoteTextSize);
            paint.setColor(textColor);
            canvas.drawText(quote, pair.first, pair.second.intValue(),
                    x + textPadding + numberWidth, baseline, paint);
            // A range that reaches its quote's length ends that quote, so the next line reads from
            // the next one.
            if (pair.second >= quote.length()) {
                ++quoteIndex;
            }
            baseline += this.lineHeight;
        }

        // The marker sits indentWidth minus markerWidth before x, mirrored by direction.
        if (hasMarker && drawListener != null) {
            int offsetX = (int) x - indentWidth * direction + markerWidth * direction;
            drawListener.drawMarker(canvas, direction, offsetX, y, markerHeight,
                    paint);
        }

        paint.setTextSize(textSize);
        paint.setColor(color);
    }

    /**
     * Space kept for the marker, or 0 without one.
     */
    public int getLeadingMargin(boolean hasMarker) {
        if (!hasMarker) {
            return 0;
        }
        return indentWidth + markerWidth;
    }

    /**
     * Splits the quotes only on a call with font metrics while lines is null; lineNumbers maps
     * each quote's first line index to its 1-based number, e.g. quotes of 2 and 3 lines give {0:
     * 1, 2: 2}. Digit widths are measured again on every call at the quote size, and the result is
     * contentWidth whatever the range.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        float textSize = paint.getTextSize();
        paint.setTextSize(quoteTextSize);
        paint.setTypeface(Typeface.MONOSPACE);

        if (fm != null && lines == null) {
            lines = new ArrayList<Pair<Integer, Integer>>();
            lineNumbers.clear();
            for (int index = 0; index < quotes.length; ++index) {
                CharSequence quote = quotes[index];
                List<Pair<Integer, Integer>> res = splitLines(quote, 0, quote.length(), paint);
                lineNumbers.put(lines.size(), index + 1);
                lines.addAll(res);
            }
        }

        if (lines != null) {
            singleDigitWidth = paint.measureText("8");
            doubleDigitWidth = paint.measureText("99");
        }

        paint.setTextSize(textSize);
        return contentWidth;
    }

    public void setOnQuoteDrawListener(OnQuoteDrawListener listener) {
        drawListener = listener;
    }

    /**
     * Passing 1 stores -1 and any other value stores 1; the stored sign sets the side of the
     * marker offset in draw.
     */
    public void setDirection(int direction) {
        this.direction = (direction != 1 ? 1 : -1);
    }

    public void setCollapsed(boolean value) {
        collapsed = value;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Used by later layout and drawing; lines already split keep their old breaks.
     */
    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }
}
