/*
 * Fills its whole bounds with a solid paint color, then draws the optional delegate on top, so the
 * color sits behind the wrapped drawable as a background.
 */
package us.zoom.prism.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class ColorBackgroundDrawable extends DelegatingDrawable {
    public static final int DEFAULT_SIZE = 8;

    private final Paint paint;

    public ColorBackgroundDrawable(Drawable drawable) {
        super(drawable);
        // Flag 1 turns on anti-aliasing, and color 0 is fully transparent, so nothing shows until
        // setPaintColor is called.
        Paint paint = new Paint(1);
        paint.setColor(0);
        this.paint = paint;
    }

    public ColorBackgroundDrawable() {
        Paint paint = new Paint(1);
        paint.setColor(0);
        this.paint = paint;
    }

    public final void setPaintColor(int i) {
        paint.setColor(i);
        invalidateSelf();
    }

    @Override // us.zoom.prism.drawable.DelegatingDrawable, android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
        super.draw(canvas);
    }
}
