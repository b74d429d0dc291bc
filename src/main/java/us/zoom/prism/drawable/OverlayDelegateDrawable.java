/*
 * Combines the overlay anchoring of OverlayAnchorDrawable with delegation. One replaceable
 * Drawable is drawn in the anchored bounds, and its intrinsic size sets the size that updateBounds
 * gives those bounds. This drawable registers as the delegate's callback, so invalidations and
 * scheduled frames from the delegate reach the overlay host. Without a delegate, queries return
 * neutral values and setters do nothing. The -1 intrinsic size then makes updateBounds produce
 * bounds whose right and bottom are one less than left and top.
 */
package us.zoom.prism.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;


public class OverlayDelegateDrawable extends OverlayAnchorDrawable implements Drawable.Callback {

    public static final int DEFAULT_SIZE = 8;

    /**
     * May be null; every forwarding method checks it before use.
     */
    private Drawable delegate;

    public final Drawable getDelegate() {
        return delegate;
    }

    public final void setDelegate(Drawable drawable) {
        Drawable oldDrawable = delegate;
        if (oldDrawable != null) {
            // Clearing the old callback keeps a replaced delegate from invalidating this drawable.
            oldDrawable.setCallback(null);
        }
        delegate = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // The delegate gets the current bounds, whose size came from the previous delegate's
            // intrinsic size. They are resized to the new delegate only on a later updateBounds
            // call, such as one caused by a changed offset or a moved parent or anchor.
            drawable.setBounds(getBounds());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public int getChangingConfigurations() {
        Drawable drawable = delegate;
        return drawable != null ? drawable.getChangingConfigurations() : 0;
    }

    @Override
    public Drawable getCurrent() {
        Drawable current;
        Drawable drawable = delegate;
        if (drawable != null) {
            current = drawable.getCurrent();
        } else {
            current = null;
        }
        // Falls back to this drawable, so callers never receive null.
        if (current == null) {
            return this;
        }
        return current;
    }

    @Override
    public int getIntrinsicHeight() {
        Drawable drawable = delegate;
        // Together with getIntrinsicWidth, this value sets the bounds size in updateBounds; -1
        // means there is no intrinsic size.
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        Drawable drawable = delegate;
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getMinimumHeight() {
        Drawable drawable = delegate;
        return drawable != null ? drawable.getMinimumHeight() : 0;
    }

    @Override
    public int getMinimumWidth() {
        Drawable drawable = delegate;
        return drawable != null ? drawable.getMinimumWidth() : 0;
    }

    @Deprecated
    @Override
    public int getOpacity() {
        Drawable drawable = delegate;
        // Nothing is drawn without a delegate, so in that case it reports full transparency.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean getPadding(Rect rect) {
        Drawable drawable = delegate;
        return drawable != null && drawable.getPadding(rect);
    }

    @Override
    public int[] getState() {
        int[] state;
        Drawable drawable = delegate;
        if (drawable != null) {
            state = drawable.getState();
        } else {
            state = null;
        }
        // An empty array replaces null so that callers can iterate without a check.
        return state == null ? new int[0] : state;
    }

    @Override
    public Region getTransparentRegion() {
        Drawable drawable = delegate;
        if (drawable != null) {
            return drawable.getTransparentRegion();
        }
        return null;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Forwards any child invalidation as an invalidation of this drawable, which the parent's
        // overlay then redraws.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        Drawable drawable = delegate;
        return drawable != null && drawable.isAutoMirrored();
    }

    @Override
    public boolean isStateful() {
        Drawable drawable = delegate;
        return drawable != null && drawable.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        Drawable drawable = delegate;
        // True only when the delegate reports a visible change, so that a redraw follows.
        return drawable != null && drawable.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Delegate frames are scheduled through this drawable's callback, whichever child asked.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setAutoMirrored(mirrored);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setChangingConfigurations(configs);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Deprecated
    @Override
    public void setDither(boolean dither) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setFilterBitmap(filter);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        Drawable drawable = delegate;
        return drawable != null && drawable.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setTint(tintColor);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        Drawable drawable = delegate;
        if (drawable != null) {
            drawable.setTintMode(tintMode);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | runs both sides, so this drawable and the delegate both get the
        // new visibility. The result is true if either one changed.
        return super.setVisible(visible, restart)
                | (delegate != null && delegate.setVisible(visible, restart));
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Removal of a scheduled frame is forwarded the same way, whichever child asked.
        unscheduleSelf(what);
    }
}
