/*
 * Sets each line's font metrics to the requested height, rounded up, keeping the descent's share
 * of the original span.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class ScaledLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public ScaledLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence sequence, int start, int end, int top, int descent, Paint.FontMetricsInt fmi) {
        int descentDiff = fmi.descent - fmi.ascent;

        // Empty or inverted metrics are left alone, which also prevents a division by zero.
        if (descentDiff <= 0) {
            return;
        }

        int roundedLineHeight = (int)Math.ceil((float)this.lineHeight);
        // For example, with descent 5, ascent -15 (span 20) and height 30, descent becomes
        // ceil(5*1.5)=8 and ascent becomes 8-30=-22.
        double newDescent = (double) fmi.descent * (1.0f * roundedLineHeight / descentDiff);
        fmi.descent = (int) Math.ceil(newDescent);
        fmi.ascent = fmi.descent - roundedLineHeight;
    }
}
