/*
 * Reports the delegate's intrinsic width and height multiplied by a scale factor and rounded to
 * whole pixels. All other calls go through DelegatingDrawable. The scale starts at 1.0.
 */
package us.zoom.prism.drawable;

import android.graphics.drawable.Drawable;

import kotlin.math.MathKt;

public final class ScaledDrawable extends DelegatingDrawable {

    public static final int DEFAULT_SIZE = 8;

    private float scale;

    public ScaledDrawable(Drawable drawable) {
        super(drawable);
        scale = 1.0f;
    }

    public ScaledDrawable() {
        scale = 1.0f;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float scale) {
        // Uses an exact float comparison; an unchanged scale skips the invalidation.
        if (this.scale == scale) {
            return;
        }
        this.scale = scale;
        invalidateSelf();
    }

    @Override // us.zoom.prism.drawable.DelegatingDrawable, android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        Drawable delegate = getDelegate();
        if (delegate == null) {
            return -1;
        }
        // Example: an intrinsic height of 24 with scale 1.5 gives 36.0 before rounding. With no
        // delegate, -1 is returned unscaled.
        int height = delegate.getIntrinsicHeight();
        // A negative delegate size means there is no intrinsic size. It is passed on as -1 rather
        // than scaled, so a scale of 2 does not turn it into -2.
        if (height < 0) {
            return -1;
        }
        return MathKt.roundToInt(height * scale);
    }

    @Override // us.zoom.prism.drawable.DelegatingDrawable, android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        Drawable delegate = getDelegate();
        if (delegate == null) {
            return -1;
        }
        int width = delegate.getIntrinsicWidth();
        if (width < 0) {
            return -1;
        }
        // Example: width 10 with scale 1.25 gives 12.5, which roundToInt rounds up to 13.
        return MathKt.roundToInt(width * scale);
    }
}
