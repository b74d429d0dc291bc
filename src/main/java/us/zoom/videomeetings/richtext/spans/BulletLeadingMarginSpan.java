package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import us.zoom.libtools.utils.UiUtils;

public class BulletLeadingMarginSpan extends AbstractBulletSpan implements RichTextSpan {

    private int margin;
    private int leadingMargin;

    private int level = 0;

    /**
     * The radius is in raw pixels. The bullet center is drawn at drawEnd + 8.
     */
    private final int bulletRadius = 8;

    private final int bulletColor;


    public BulletLeadingMarginSpan() {
        leadingMargin = 26;

        if (UiUtils.isDarkMode()) {
            bulletColor = 0xFFDFE3E8;
        } else {
            bulletColor = 0xFF555B62;
        }
    }


    public BulletLeadingMarginSpan(int margin, int level) {
        this.leadingMargin = margin;
        // Margins below 26 are raised to 26, the smallest leading margin allowed.
        if (margin < 26) {
            this.leadingMargin = 26;
        }
        this.level = level;
        if (UiUtils.isDarkMode()) {
            bulletColor = 0xFFDFE3E8;
        } else {
            bulletColor = 0xFF555B62;
        }
    }

    @Override
    public int getNumber() {
        // Returns margin, which only setMargin sets, not leadingMargin.
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Sets the leading margin, never below 26.
     */
    public void setLeadingMargin(int leadingMargin) {
        this.leadingMargin = leadingMargin;
        if (leadingMargin < 26) {
            this.leadingMargin = 26;
        }
    }

    /**
     * Sets the nested levels.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout cnt) {
        Spanned spanned = (Spanned) text;
        // Draws only on the line where the span starts, so a wrapped paragraph gets a single
        // bullet.
        if (spanned.getSpanStart(this) != start) {
            return;
        }
        int oldColor = p.getColor();
        int drawEnd = 0;
        //draw quote
        if (hasQuoteMarkInRange(text, start, end)) {
            p.setColor(bulletColor);
            // bulletMargin is added only when the line holds a quote mark, which moves the bullet
            // past it.
            drawEnd += bulletMargin;
        }
        // Nested levels are indented by a fixed step per level
        if (level > 0) {
            // For example, level 2 gives 2*40+26 = 106. leadingMargin is ignored for nested
            // levels.
            drawEnd += level * 40 + 26;
        } else {
            drawEnd += leadingMargin;
        }
        Paint.Style oldStyle = p.getStyle();

        // The offset is measured from the paragraph's own edge, not from x (which already holds
        // the margins of spans drawn before this one): the left edge, or with dir -1 the right.
        x = (dir < 0 ? cnt.getWidth() : 0) + dir * (drawEnd + bulletRadius);
        p.setStyle(Paint.Style.FILL);
        c.drawCircle(x, (top + bottom) / 2.0f, bulletRadius, p);
        p.setStyle(oldStyle);
        // Restores style and color so later drawing with the shared paint is unaffected.
        p.setColor(oldColor);
    }
}
