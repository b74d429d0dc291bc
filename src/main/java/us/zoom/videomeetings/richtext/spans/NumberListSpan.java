/*
 * Draws an ordered-list marker for a paragraph, cycling through decimal, letter and roman labels
 * every three levels, or a bullet character when number is -1. The marker is drawn only on the
 * line where the span starts, placed at indentWidth or at the level's indent from the paragraph
 * edge. When a quote margin span overlaps that line, the marker is pushed further by bulletMargin
 * and painted in markerColor.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import java.util.Objects;

import unnamed.BundleFactory;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;

public class NumberListSpan extends AbstractBulletSpan implements RichTextSpan {
    /**
     * -1 means no number, and drawLeadingMargin then draws a bullet.
     */
    private int number = -1;
    /**
     * Marker offset used at level 0; the numbered constructor and setIndentWidth keep it at least
     * MIN_BULLET_WIDTH.
     */
    private int indentWidth;
    private int level;
    private final static int BASE_MARGIN = 100;
    private final static int SPACING = 10;
    /**
     * Marker color used only beside a quote, picked by dark mode when the span is created and kept
     * from then on.
     */
    private final int markerColor;

    private static final int STYLE_DECIMAL = 0;  //十进制符号
    private static final int STYLE_LETTER = 1;  // 字母标识
    private static final int STYLE_ROMAN = 2;   // 罗马数字
    private static final int STYLE_BULLET = 3;   // 点缀

    /**
     * Leaves number at -1 and indentWidth and level at 0.
     */
    public NumberListSpan() {
        if (UiUtils.isDarkMode()) {
            markerColor = -2104344;
        } else {
            markerColor = -11183262;
        }
    }

    public NumberListSpan(int number, int indentWidth, int level) {
        this.number = number;
        this.indentWidth = indentWidth;
        if (this.indentWidth < IndentLevelSpan.MIN_BULLET_WIDTH) {
            this.indentWidth = IndentLevelSpan.MIN_BULLET_WIDTH;
        }
        this.level = level;
        if (UiUtils.isDarkMode()) {
            markerColor = -2104344;
        } else {
            markerColor = -11183262;
        }
    }

    /**
     * Depends only on level: remainders 0 and 1 give 100, remainder 2 gives 110, and a negative
     * level falls to the default case and gives 100.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        int padding;
        switch (level % 3) {
            default:
            case STYLE_DECIMAL:
            case STYLE_LETTER:
                padding = BASE_MARGIN;
                break;
            case STYLE_ROMAN:
                padding = BASE_MARGIN + SPACING;
                break;
        }
        return padding;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Assumes Spanned text, and draws only on the line where the span starts, so a wrapped
        // paragraph shows one marker.
        Spanned spanned = (Spanned) text;
        if (spanned.getSpanStart(this) != start) {
            return;
        }

        int savedColor = paint.getColor();
        int offset = 0;
        if (hasQuoteMarkInRange(text, start, end)) {
            paint.setColor(markerColor);
            offset = bulletMargin;
        }

        float howMuchIndentWidth = 0;
        // Example with dir 1 and no quote: level 2 gives 26 + 2 * 40 = 106, and level 0 with
        // indentWidth 30 gives 30; a quote adds bulletMargin first.
        if (level > 0) {
            howMuchIndentWidth = (offset + IndentLevelSpan.MIN_BULLET_WIDTH + level * IndentLevelSpan.INDENT_UNIT) * dir;
        } else {
            howMuchIndentWidth = (offset + indentWidth) * dir;
        }

        Paint.Style stylePrev = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);

        String value = "";
        // The decimal label is built by BundleFactory from number and "."; the letter and roman
        // labels come from ZMRichTextUtil with "." appended; any other remainder leaves the label
        // empty.
        switch (level % 3) {
            case STYLE_DECIMAL:
                StringBuilder sb = new StringBuilder();
                value = BundleFactory.appendAndBuild(number, ".", sb);
                break;
            case STYLE_LETTER:
                value = ZMRichTextUtil.toLetterNumber(number) + ".";
                break;
            case STYLE_ROMAN:
                value = ZMRichTextUtil.toRomanNumber(number) + ".";
                break;
            case STYLE_BULLET:
            default:
        }

        // A bullet is drawn one pixel past x, without the indent or the quote offset.
        if (number == -1) {
            canvas.drawText("\u2022", x + dir, baseline, paint);
        } else {
            // The computed offset is measured from the paragraph's own edge, not added to x: the
            // left edge, or with dir -1 the right one.
            canvas.drawText(value, (dir < 0 ? layout.getWidth() : 0) + howMuchIndentWidth, baseline, paint);
        }

        // The paint is shared with the text, so its style and color are set back.
        paint.setStyle(stylePrev);
        paint.setColor(savedColor);
    }

    public void setIndentWidth(int indentWidth) {
        this.indentWidth = indentWidth;
        if (this.indentWidth < IndentLevelSpan.MIN_BULLET_WIDTH) {
            this.indentWidth = IndentLevelSpan.MIN_BULLET_WIDTH;
        }
    }

    public int getIndentWidth() {
        return indentWidth;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only the number is compared, so spans at different levels with equal numbers are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NumberListSpan that = (NumberListSpan) o;

        return getNumber() == that.getNumber();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNumber());
    }

    @Override
    public String toString() {
        return "ZMNumberListSpan{" +
                '}';
    }
}
