/*
 * Draws a primary drawable with a solid overlay color over it. When a secondary drawable is
 * present, that tinted primary is drawn on top of the secondary and clipped to the pixels the
 * secondary paints. Both children get this drawable as their callback, so their redraw and
 * scheduling requests are forwarded up through it. Bounds set on this drawable are copied to each
 * child, and the setters give a new child the current bounds. Alpha and color filter reach only
 * the primary.
 */
package us.zoom.prism.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OverlayDrawable extends Drawable implements Drawable.Callback {
    public static final int $stable = 8;

    @Nullable
    private Drawable primaryDrawable;

    @Nullable
    private Drawable secondaryDrawable;

    /**
     * Paint for the offscreen layer in draw; its SRC_IN mode is applied when that layer is
     * restored onto the canvas.
     */
    @NotNull
    private final Paint maskPaint;

    /**
     * Has no transfer mode, so the rectangle drawn with it blends normally over the primary. Its
     * color starts at 0, fully transparent, so no tint shows until setOverlayColor is called.
     */
    @NotNull
    private final Paint overlayPaint;

    public OverlayDrawable(@Nullable Drawable primary, @Nullable Drawable secondary) {
        this.primaryDrawable = primary;
        this.secondaryDrawable = secondary;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.maskPaint = paint;
        Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlay.setColor(0);
        this.overlayPaint = overlay;
        Drawable currentPrimary = this.primaryDrawable;
        if (currentPrimary != null) {
            // Children get no bounds here; they receive them on the next setBounds call.
            currentPrimary.setCallback(this);
        }
        Drawable currentSecondary = this.secondaryDrawable;
        if (currentSecondary == null) {
            return;
        }
        currentSecondary.setCallback(this);
    }

    public final void setPrimaryDrawable(@Nullable Drawable drawable) {
        Drawable previous = this.primaryDrawable;
        if (previous != null) {
            // Detaching the replaced child stops its later invalidations from redrawing this
            // drawable.
            previous.setCallback(null);
        }
        this.primaryDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // Needed because setBounds only copies bounds to the children held at that moment;
            // without this a new child would draw with its old or empty bounds.
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    public final void setSecondaryDrawable(@Nullable Drawable drawable) {
        // Same detach, attach and bounds steps as setPrimaryDrawable.
        Drawable previous = this.secondaryDrawable;
        if (previous != null) {
            previous.setCallback(null);
        }
        this.secondaryDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        // Empty or inverted bounds draw nothing at all.
        if (getBounds().width() > 0 && getBounds().height() > 0) {
            Drawable secondary = this.secondaryDrawable;
            Drawable primary = this.primaryDrawable;
            if (secondary == null) {
                if (primary != null) {
                    primary.draw(canvas);
                    // With no secondary, the overlay covers the whole bounds on top of the
                    // primary. With both children null, nothing is drawn.
                    canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, this.overlayPaint);
                    return;
                }
                return;
            }
            secondary.draw(canvas);
            // With a secondary but no primary, only the secondary is drawn and the overlay is
            // skipped.
            if (primary != null) {
                // The layer is composited with SRC_IN, so the primary drawable only shows where the secondary one is drawn.
                int saveLayer = canvas.saveLayer(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, this.maskPaint);
                primary.draw(canvas);
                // Drawn inside the layer, so the tint is clipped by the same mask as the primary
                // instead of covering the secondary.
                canvas.drawRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, this.overlayPaint);
                // Restoring composites the layer onto the canvas; without it, later drawing on
                // this canvas would stay inside the layer.
                canvas.restoreToCount(saveLayer);
            }
        }
    }

    @Override
    public int getOpacity() {
        Drawable drawable = this.primaryDrawable;
        if (drawable != null) {
            return drawable.getOpacity();
        }
        // Transparent when there is no primary. The secondary and overlay
        // never affect the reported opacity.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(@NotNull Drawable who) {
        // Any child invalidation redraws the whole composite, since the mask and the tinted
        // primary depend on both children.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NotNull Drawable who, @NotNull Runnable what, long when) {
        // Animation frames of either child are scheduled through this drawable's own callback;
        // which child asked is not recorded.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        Drawable drawable = this.primaryDrawable;
        if (drawable == null) {
            return;
        }
        // Only the primary takes the alpha; the secondary and the overlay keep theirs.
        drawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Drawable.setBounds(Rect) delegates to this method, so both forms copy the bounds to the
        // children.
        super.setBounds(left, top, right, bottom);
        Drawable secondary = this.secondaryDrawable;
        if (secondary != null) {
            secondary.setBounds(left, top, right, bottom);
        }
        Drawable primary = this.primaryDrawable;
        if (primary != null) {
            primary.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // As with alpha, the filter reaches only the primary; with no primary it is dropped.
        Drawable drawable = this.primaryDrawable;
        if (drawable == null) {
            return;
        }
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public void unscheduleDrawable(@NotNull Drawable who, @NotNull Runnable what) {
        unscheduleSelf(what);
    }

    public final void setOverlayColor(@ColorInt int color) {
        // Example: 0x80000000 lays half-transparent black over the primary, inside the secondary's
        // shape when there is one.
        this.overlayPaint.setColor(color);
        invalidateSelf();
    }
}
