/*
 * Base drawable that draws in a ViewGroup's overlay at a position tied to an anchor view. attach
 * records the anchor and parent, caches both views' on-screen locations and sets the bounds. The
 * setOffset offset is added to the anchor's position relative to the parent, and the size comes
 * from getIntrinsicWidth and getIntrinsicHeight. A layout listener on the parent refreshes the
 * cached locations and sets new bounds only when one of them changed. Callers attach first and
 * then call addToOverlay; detach removes the drawable from the overlay and clears all references.
 */
package us.zoom.prism.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import us.zoom.prism.extension.ViewUtils;

public abstract class OverlayAnchorDrawable extends Drawable {

    public static final int DEFAULT_SIZE = 8;

    private int[] anchorLocation;
    private View anchorView;

    private int offsetX;
    private int offsetY;

    private ViewGroup parentView;

    private int[] parentLocation;

    /**
     * Kept in a field so that detach can remove this same listener instance from the parent.
     */
    private final View.OnLayoutChangeListener layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            onLayoutChange(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    private boolean inOverlay;

    private void updateAnchorLocation() {
        View view = anchorView;
        if (view == null) {
            anchorLocation = null;
        } else {
            anchorLocation = new int[]{0, 0};
            view.getLocationOnScreen(anchorLocation);
        }
    }

    private void updateParentLocation() {
        View view = parentView;
        if (view == null) {
            parentLocation = null;
        } else {
            parentLocation = new int[]{0, 0};
            view.getLocationOnScreen(parentLocation);
        }
    }

    public final void attach(View anchor, ViewGroup parentView) {
        // Attaching again to the same anchor and parent does nothing, so repeated calls do not
        // stack layout listeners.
        if (this.anchorView != anchor
                || this.parentView != parentView) {
            if (this.parentView != null) {
                // The previous parent's listener and overlay entry are removed before the fields
                // are overwritten, because detach needs the old parent to find them. After
                // switching parents, addToOverlay must be called again.
                detach();
            }
            this.anchorView = anchor;
            this.parentView = parentView;
            updateParentLocation();
            updateAnchorLocation();
            updateBounds();
            ViewGroup viewGroup = this.parentView;
            if (viewGroup != null) {
                viewGroup.addOnLayoutChangeListener(layoutListener);
            }
        }
    }

    public final void detach() {
        // Runs before parentView is cleared, since the removal reaches the overlay through it.
        removeFromOverlay();
        ViewGroup viewGroup = parentView;
        if (viewGroup != null) {
            viewGroup.removeOnLayoutChangeListener(layoutListener);
        }
        parentView = null;
        anchorView = null;
        parentLocation = null;
        anchorLocation = null;
    }

    public final boolean isAttached() {
        return parentView != null && anchorView != null;
    }

    public final boolean isInOverlay() {
        return inOverlay;
    }

    public final void addToOverlay() {
        if (inOverlay) {
            invalidateSelf();
        } else {
            ViewGroup viewGroup = parentView;
            if (viewGroup == null) {
                return;
            }
            viewGroup.getOverlay().add(this);
            inOverlay = true;
        }
    }

    public final void removeFromOverlay() {
        if (inOverlay) {
            ViewGroup viewGroup = parentView;
            if (viewGroup != null) {
                viewGroup.getOverlay().remove(this);
                inOverlay = false;
            }
        }
    }

    public final void updateBounds() {
        int startX = offsetX;
        int startY = offsetY;
        int[] overlayLoc = parentLocation;
        int[] anchorLoc = anchorLocation;
        // Translate the anchor-relative offset into the parent's coordinates
        if (overlayLoc != null && anchorLoc != null) {
            // Example: offset (4, 8), anchor on screen at (100, 200) and parent at (20, 50) give a
            // start of (84, 158). With a 24x24 intrinsic size the bounds are (84, 158, 108, 182).
            // Without cached locations, the offset alone is used as the position.
            startX += anchorLoc[0] - overlayLoc[0];
            startY += anchorLoc[1] - overlayLoc[1];
        }
        setBounds(
                startX,
                startY,
                startX + getIntrinsicWidth(),
                startY + getIntrinsicHeight()
        );
        invalidateSelf();
    }

    public final void setOffset(int x, int y) {
        if (offsetX != x
                || offsetY != y) {
            this.offsetX = x;
            this.offsetY = y;
            updateBounds();
        }
    }

    public final void attachTo(View view) {
        ViewGroup contentRoot = ViewUtils.findContentRoot(view);
        if (contentRoot == null) {
            return;
        }
        attach(view, contentRoot);
    }

    private static final void onLayoutChange(OverlayAnchorDrawable drawable, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] oldLoc = drawable.parentLocation;
        int[] oldAnchorLoc = drawable.anchorLocation;
        drawable.updateParentLocation();
        drawable.updateAnchorLocation();
        // Arrays.equals treats two nulls as equal, so bounds are recomputed only when one of the
        // locations actually moved.
        if (!Arrays.equals(oldLoc, drawable.parentLocation)
                || !Arrays.equals(oldAnchorLoc, drawable.anchorLocation)) {
            drawable.updateBounds();
        }
    }
}
