/*
 * Paints the text under the span in one fixed color and holds the PBXMessageContact that text
 * represents, returned by getContact. draw and getSize apply the same bounds checks to the same
 * substring, so the width reserved for the span matches the width painted.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public final class ContactNameSpan extends ReplacementSpan {
    public static final int STABILITY = 8;
    private final PBXMessageContact contact;
    private final int textColor;

    public ContactNameSpan(Context context, PBXMessageContact pBXMessageContact, boolean z) {
        super();
        this.contact = pBXMessageContact;
        // When z is true the primary text color is used, otherwise the error color. The color is
        // resolved once here and applied to the shared Paint on each draw.
        this.textColor = context.getResources().getColor(z ? R.color.text_text_primary : R.color.text_text_error, null);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        int length = charSequence.length();
        if (i >= length) {
            return;
        }
        // An end past the text is clamped, so a span of 0..20 over a 10-character string paints
        // all 10 characters. A start at or past the end paints nothing.
        if (i2 > length) {
            i2 = length;
        }
        paint.setColor(this.textColor);
        CharSequence subSequence = charSequence.subSequence(i, i2);
        canvas.drawText(subSequence, 0, subSequence.length(), f, i4, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        if (charSequence == null || charSequence.length() == 0) {
            return 0;
        }
        int length = charSequence.length();
        if (i >= length) {
            return 0;
        }
        // Uses the same checks as draw. The measured float width is truncated, so 42.7 becomes 42.
        if (i2 > length) {
            i2 = length;
        }
        CharSequence subSequence = charSequence.subSequence(i, i2);
        return (int) paint.measureText(subSequence, 0, subSequence.length());
    }

    public final PBXMessageContact getContact() {
        return this.contact;
    }
}
