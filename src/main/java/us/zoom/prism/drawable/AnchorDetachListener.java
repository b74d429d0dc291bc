/*
 * Undoes an anchor binding when its view leaves the window. On detach it unregisters itself,
 * detaches the overlay drawable and removes the stored layout listener from the stored parent
 * view. Attach events are ignored, so binding again after reattachment needs a new bind call.
 */
package us.zoom.prism.drawable;

import android.view.View;

public final class AnchorDetachListener implements View.OnAttachStateChangeListener {
    final View anchorView;
    final OverlayAnchorDrawable anchor;
    final View parentView;
    final View.OnLayoutChangeListener layoutListener;

    public AnchorDetachListener(View anchorView, OverlayAnchorDrawable anchor, View parentView, View.OnLayoutChangeListener layoutListener) {
        this.anchorView = anchorView;
        this.anchor = anchor;
        this.parentView = parentView;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        anchorView.removeOnAttachStateChangeListener(this);
        anchor.detach();
        parentView.removeOnLayoutChangeListener(layoutListener);
    }
}
