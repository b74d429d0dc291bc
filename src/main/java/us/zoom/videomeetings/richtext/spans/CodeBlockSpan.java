/*
 * Styles a code block by recoloring its text, indenting every line by the leading margin and
 * painting a rounded background behind the block one line at a time. chooseHeight adds top padding
 * to the block's first line and bottom padding to its last, and drawLeadingMargin draws the
 * matching background pieces: a fully rounded box when the span holds no newline, a top-rounded
 * piece on the first line, square pieces in between and a bottom-rounded piece on the last line.
 * Which piece a line gets depends on the span's own start and end in the text, so the span must be
 * attached to Spanned text.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import java.util.Arrays;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class CodeBlockSpan extends ForegroundColorSpan implements LineHeightSpan, LeadingMarginSpan, RichTextSpan {
    /**
     * Spacing defaults in pixels: 24dp leading margin, 8dp right padding and no vertical padding;
     * only the Context constructor keeps them, the others overwrite all four.
     */
    private int mLeadingMargin = UiUtils.dpToPx(24f);
    private int mRightPadding = UiUtils.dpToPx(8f);
    private int mTopPadding = UiUtils.dpToPx(0f);
    private int mBottomPadding = UiUtils.dpToPx(0f);
    private int mCodeTextSize = UiUtils.spToPx( 16f);
    private int mTextColor;
    private int mBackgroundColor;
    /**
     * Radius in pixels for every rounded corner of the background.
     */
    private int mCornerRadius;


    /**
     * Takes the text and background colors from resources and a 4dp corner radius, leaving spacing
     * at the field defaults.
     */
    public CodeBlockSpan(Context context) {
        super(context.getColor(R.color.zm_v2_code_block_text_color));
        mTextColor = context.getColor(R.color.zm_v2_code_block_text_color);
        this.mBackgroundColor = context.getColor(R.color.zm_v2_code_block_bg);
        mCornerRadius = UiUtils.dpToPx(4f);
    }

    /**
     * leadingMargin is reused as the right, top and bottom padding.
     */
    public CodeBlockSpan(int leadingMargin, int color, int backgroundColor, int cornerRadius) {
        super(color);
        mLeadingMargin = leadingMargin;
        mRightPadding = leadingMargin;
        mTopPadding = leadingMargin;
        mBottomPadding = leadingMargin;
        this.mTextColor = color;
        this.mBackgroundColor = backgroundColor;
        mCornerRadius = cornerRadius;
    }

    /**
     * Right padding follows leadingMargin, and top and bottom both take topBottomPadding.
     */
    public CodeBlockSpan(int leadingMargin, int topBottomPadding, int color, int backgroundColor, int cornerRadius) {
        super(color);
        mLeadingMargin = leadingMargin;
        mRightPadding = leadingMargin;
        mTopPadding = topBottomPadding;
        mBottomPadding = topBottomPadding;
        this.mTextColor = color;
        this.mBackgroundColor = backgroundColor;
        mCornerRadius = cornerRadius;
    }

    public CodeBlockSpan(int leadingMargin, int rightPadding, int topPadding, int bottomPadding, int color, int backgroundColor, int cornerRadius) {
        super(color);
        mLeadingMargin = leadingMargin;
        mRightPadding = rightPadding;
        mTopPadding = topPadding;
        mBottomPadding = bottomPadding;
        this.mTextColor = color;
        this.mBackgroundColor = backgroundColor;
        mCornerRadius = cornerRadius;
    }


    /**
     * Grows only the line box, not the text metrics: the line starting at the span gets top lifted
     * by mTopPadding, and the line ending at it gets bottom lowered by mBottomPadding; a line that
     * is both gets both. Lines whose descent minus ascent is not positive are left alone. Example:
     * ascent -30, descent 8 and both paddings 6 give top -36 and bottom 14.
     */
    @Override
    public void chooseHeight(CharSequence charSequence, int i, int i1, int i2, int i3, Paint.FontMetricsInt fontMetricsInt) {
        if ((fontMetricsInt.descent - fontMetricsInt.ascent) > 0) {
            Spanned spanned = (Spanned) charSequence;
            int spanStart = spanned.getSpanStart(this);
            int spanEnd = spanned.getSpanEnd(this);
            if (i == spanStart) {
                fontMetricsInt.top = fontMetricsInt.ascent - mTopPadding;
                if (i1 == spanEnd) {
                    fontMetricsInt.bottom = fontMetricsInt.descent + mBottomPadding;
                }
            } else {
                if (i1 == spanEnd) {
                    fontMetricsInt.bottom = fontMetricsInt.descent + mBottomPadding;
                }
            }
        }
    }

    /**
     * Eight corner radii as x,y pairs for top-left, top-right, bottom-right and bottom-left,
     * reused and refilled before each piece is drawn.
     */
    private final float[] radii = new float[8];

    /**
     * Paints this line's slice of the background from x to the layout width plus mRightPadding,
     * each slice stretched 2px above and below so neighbouring slices meet. It returns early on
     * empty text or a start past the text, and it saves the paint's style, fake bold and typeface
     * and sets them back at the end.
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (StringUtils.isEmptyOrNull(text) || start >= text.length()) {
            return;
        }
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);
        int spanEnd = spanned.getSpanEnd(this);
        Paint.Style style = paint.getStyle();
        paint.getColor();
        boolean fakeBold = paint.isFakeBoldText();
        Typeface typeface = paint.getTypeface();
        // First line of the block: its top edge takes mTopPadding.
        if (start == spanStart) {

            CharSequence sequence = text.subSequence(spanStart, spanEnd);
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int descent = metricsInt.descent;
            int ascent = metricsInt.ascent;
            int adjustedTop = baseline + ascent - mTopPadding;
            int adjustedBottom = baseline + descent;
            // No newline inside the span means the whole block is one paragraph, so this piece
            // also takes the bottom padding and all four rounded corners.
            if (!sequence.toString().contains("\n")) {
                adjustedBottom = adjustedBottom + mBottomPadding;
                Arrays.fill(radii, mCornerRadius);
            } else {
                // multi-line block: only the top corners are rounded
                Arrays.fill(radii, mCornerRadius);
                // Entries 4 to 7 are the bottom-right and bottom-left pairs.
                radii[4] = 0f;
                radii[5] = 0f;
                radii[6] = 0f;
                radii[7] = 0f;
            }

            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(mBackgroundColor);
            drawable.setBounds(x, adjustedTop - 2, x + layout.getWidth() + mRightPadding, adjustedBottom + 2);
            drawable.draw(canvas);
        }
        // Interior lines get square corners and no padding.
        if (start > spanStart && end < spanEnd) {
            Arrays.fill(radii,0);

            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int descent = metricsInt.descent;
            int ascent = metricsInt.ascent;
            int adjustedTop = baseline + ascent;
            int adjustedBottom = baseline + descent;
            ShapeDrawable drawable3 = new ShapeDrawable(new RoundRectShape(radii, null, null));
            drawable3.getPaint().setColor(mBackgroundColor);
            drawable3.setBounds(x, adjustedTop - 2, x + layout.getWidth() + mRightPadding, adjustedBottom + 2);
            drawable3.draw(canvas);
        }
        // The span may end at the line's end or one character after it; start != spanStart keeps a
        // one-line block from being painted a second time here.
        if ((spanEnd == end || spanEnd - 1 == end) && spanStart != start) {
            // last line of a multi-line block: only the bottom corners are rounded
            Arrays.fill(radii, mCornerRadius);
            // Entries 0 to 3 are the top-left and top-right pairs.
            radii[0] = 0f;
            radii[1] = 0f;
            radii[2] = 0f;
            radii[3] = 0f;
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            int descent = metricsInt.descent;
            int ascent = metricsInt.ascent;
            int adjustedTop = baseline + ascent;
            int adjustedBottom = baseline + descent + mBottomPadding;
            ShapeDrawable drawable3 = new ShapeDrawable(new RoundRectShape(radii, null, null));
            drawable3.getPaint().setColor(mBackgroundColor);
            drawable3.setBounds(x, adjustedTop - 2, x + layout.getWidth() + mRightPadding, adjustedBottom + 2);
            drawable3.draw(canvas);
        }


        paint.setStyle(style);
        paint.setFakeBoldText(fakeBold);
        paint.setTypeface(typeface);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return mLeadingMargin;
    }

    /**
     * Applies mTextColor, which every constructor sets to the same color it passes to the
     * superclass.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(mTextColor);
    }
}
