/*
 * Draws a rounded vertical bar beside each line of a quote block, and tints the quoted text with a
 * gray picked by dark mode. During layout, chooseHeight records the tallest line in maxLineHeight.
 * drawLeadingMargin then runs once per line and sizes each bar segment to that height around the
 * line's vertical center. A line picks one of four drawables by comparing its own start and end
 * with the span's start and end. Middle and last lines read the barBottom left by the line above,
 * so lines must be drawn top to bottom for the segments to join.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import us.zoom.libtools.utils.UiUtils;

/**
 * 引用块左侧竖线 LeadingMarginSpan。
 * 宽度 4dp，圆角 3dp，
 * firstBar / lastBar / middleBar / singleBar 按行在引用块中的位置决定圆角组合。
 *
 * 注意：drawLeadingMargin 按行调用，多行引用块每行都会画一段竖线。
 */
public class QuoteLeadingMarginSpan extends BlockSpan implements RichTextSpan, LeadingMarginSpan, LineHeightSpan {

    /** 竖线宽度 = 4dp */
    public static final int BAR_WIDTH = UiUtils.dpToPx(4f);
    /** 圆角半径 = 3dp */
    public static final int BAR_RADIUS = UiUtils.dpToPx(3f);
    /** 竖线左侧缩进 = 0dp */
    public static final int INDENT = UiUtils.dpToPx(0f);
    /** 左侧 margin 宽度 = 12dp */
    public static final int MARGIN_WIDTH = UiUtils.dpToPx(12f);

    /** 竖线颜色（亮色） */
    public static final int COLOR_BAR = 0xFFC2C5CA;
    /** 竖线颜色（暗色） */
    public static final int COLOR_BAR_ALT = 0xFFC2C5CA;

    public static final int COLOR_ACCENT = 0xFF0E72ED;
    /** 引用文字颜色（暗色模式） */
    public static final int COLOR_TEXT_DARK = 0xFFDFE3E8;
    /** 引用文字颜色（亮色模式） */
    public static final int COLOR_TEXT = 0xFF555B62;

    /**
     * Largest fm.bottom - fm.top seen by chooseHeight. It only grows and is never reset, so every
     * segment is this tall, even on shorter lines and in single-line quotes.
     */
    private int maxLineHeight;
    private int barTop;
    /**
     * Bottom of the segment drawn for the line above. Middle and last lines clamp their top to it,
     * so adjacent segments overlap instead of leaving a gap. It is 0 until a first line has been
     * drawn.
     */
    private int barBottom;
    /**
     * When false, drawLeadingMargin paints nothing, but getLeadingMargin still reserves the
     * margin, so the text does not shift.
     */
    private boolean enabled = true;

    /**
     * There is one drawable per line role. middleBar gets no radius and stays square, so stacked
     * segments read as one bar.
     */
    private final GradientDrawable firstBar = new GradientDrawable();
    private final GradientDrawable middleBar = new GradientDrawable();
    private final GradientDrawable lastBar = new GradientDrawable();
    private final GradientDrawable singleBar = new GradientDrawable();

    public QuoteLeadingMarginSpan() {
        super(0);
        // 上圆角、下直角
        float r = (float) BAR_RADIUS;
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded here.
        firstBar.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        // 下圆角、上直角
        lastBar.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        singleBar.setCornerRadius(r);

        // Bar colors are chosen once, here. A later dark mode change does not recolor an existing
        // span, whereas applyTextColor re-reads the mode on every paint update.
        if (UiUtils.isDarkMode()) {
            firstBar.setColor(COLOR_BAR_ALT);
            middleBar.setColor(COLOR_BAR_ALT);
            lastBar.setColor(COLOR_BAR_ALT);
            singleBar.setColor(COLOR_BAR_ALT);
        } else {
            firstBar.setColor(COLOR_BAR);
            middleBar.setColor(COLOR_BAR);
            lastBar.setColor(COLOR_BAR);
            singleBar.setColor(COLOR_BAR);
        }
    }

    private static void applyTextColor(Paint paint) {
        paint.setColor(UiUtils.isDarkMode() ? COLOR_TEXT_DARK : COLOR_TEXT);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        // Called for each line the span covers during layout, so after layout maxLineHeight holds
        // the tallest of those lines.
        int lineHeight = fm.bottom - fm.top;
        if (lineHeight > this.maxLineHeight) {
            this.maxLineHeight = lineHeight;
        }
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!this.enabled) return;
        // The text must be Spanned so this span's own range can be read; those bounds decide which
        // drawable a line uses.
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);
        int spanEnd = spanned.getSpanEnd(this);

        p.getFontMetrics();
        // Bar height comes from the measured maximum, not from this line's top and bottom, so the
        // segment is centered on the line rather than filling it.
        int lineHeight = this.maxLineHeight;
        int centerY = (top + bottom) / 2;
        // The bar sits at the paragraph's own edge: the left one, or with dir -1 the right one.
        int barStart = (dir < 0 ? layout.getWidth() : 0) + INDENT * dir;
        // With INDENT at 0 and dir 1, the bar spans x 0 to 4dp. With dir -1 and a layout 300 px
        // wide, it runs from 300 - 4dp to 300. The min and max below turn either case into left <
        // right.
        int barEnd = barStart + dir * BAR_WIDTH;
        int left = Math.min(barStart, barEnd);
        int right = Math.max(barStart, barEnd);

        // Example with top 0, bottom 40 and maxLineHeight 36: centerY is 20, so a single-line
        // quote gets a bar from 2 + 1dp to 38 - 1dp. The 1dp inset applies only at the quote's
        // outer ends.
        if (start == spanStart) {
            if (end == spanEnd) {
                // 整个引用块只有一行：画 singleBar（上下圆角，上下各内缩 1dp）
                singleBar.setBounds(left,
                        (centerY - lineHeight / 2) + UiUtils.dpToPx(1f),
                        right,
                        (centerY + lineHeight / 2) - UiUtils.dpToPx(1f));
                singleBar.draw(c);
            } else {
                // 引用块多行的第一行：画 firstBar 并记住 barTop/barBottom
                int t = (centerY - lineHeight / 2) + UiUtils.dpToPx(1f);
                int b = centerY + lineHeight / 2;
                firstBar.setBounds(left, t,
                        right, b);
                firstBar.draw(c);
                // Remembered so the next line's segment starts no lower than this bottom.
                this.barTop = t;
                this.barBottom = b;
            }
        } else if (end == spanEnd) {
            // 引用块最后一行：画 lastBar，top 不超过上一段的 barBottom，避免出现缝隙
            int t = centerY - lineHeight / 2;
            int b = centerY + lineHeight / 2 - UiUtils.dpToPx(1f);
            // This only pulls the top up to meet the previous segment; a top that already overlaps
            // it is left as it is.
            if (t > barBottom) {
                t = barBottom;
            }
            lastBar.setBounds(left, t, right, b);
            lastBar.draw(c);
        } else {
            // 引用块中间行：画 middleBar
            int t = centerY - lineHeight / 2;
            int b = centerY + lineHeight / 2;
            if (t > barBottom) {
                t = barBottom;
            }
            middleBar.setBounds(left, t,
                    right, b);
            middleBar.draw(c);
            // Stored so the following middle or last line joins onto this segment.
            this.barTop = t;
            this.barBottom = b;
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The margin is the same for first and later lines. 12dp leaves 8dp of space after the 4dp
        // bar.
        return MARGIN_WIDTH + INDENT;
    }

    /**
     * Both paint hooks change only the color, so drawing and measuring agree on glyph widths.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        applyTextColor(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyTextColor(tp);
    }
}
