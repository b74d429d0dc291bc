/*
 * Image span that draws its drawable vertically centred between the line's top and bottom.
 */
package com.belrozo.videobox.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable, 0);
    }

    @Override // android.text.style.ImageSpan
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i10, float f, int i11, int i12, int i13, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Vertical offset = top + (bottom - top - drawable bounds bottom) / 2 with integer
        // division; for example top 0, bottom 40 and bounds bottom 20 give 10.
        canvas.translate(f, ((i13 - i11) - drawable.getBounds().bottom) / 2 + i11);
        drawable.draw(canvas);
        canvas.restore();
    }
}
