/*
 * Base for list-marker spans: it reports a fixed leading margin of DEFAULT_MARGIN pixels and lets
 * subclasses test whether a quote margin span covers part of a range.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

public abstract class AbstractBulletSpan extends BulletSpan implements LeadingMarginSpan {
    final protected static int DEFAULT_MARGIN = 80;
    /**
     * Width of a quote's margin plus its bar, which subclasses can add to a marker's position when
     * a quote is present.
     */
    final protected static int bulletMargin =
            QuoteLeadingMarginSpan.MARGIN_WIDTH + QuoteLeadingMarginSpan.BAR_WIDTH;

    abstract public int getNumber();

    /**
     * Gives true only when the text is Spanned and at least one QuoteLeadingMarginSpan overlaps
     * start..end; a plain CharSequence always gives false.
     */
    public boolean hasQuoteMarkInRange(CharSequence text, int start, int end) {
        if (!(text instanceof Spanned)) {
            return false;
        }
        Spanned spanned = (Spanned) text;
        QuoteLeadingMarginSpan[] spans =
                spanned.getSpans(start, end, QuoteLeadingMarginSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return DEFAULT_MARGIN;
    }
}
