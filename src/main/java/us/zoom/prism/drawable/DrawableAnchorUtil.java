/*
 * Pins an overlay drawable to an anchor view. bind attaches the drawable to the anchor's parent,
 * positions it with an offset computed from the anchor's width and height, and adds it to the
 * parent's overlay. A layout listener on the anchor then keeps the offset current. If the anchor
 * is not yet in a window, the same steps wait for its first attachment. Detaching the anchor later
 * removes the drawable and the layout listener through AnchorDetachListener.
 */
package us.zoom.prism.drawable;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.functions.Function2;

public final class DrawableAnchorUtil {
    public static final void bind(OverlayAnchorDrawable overlay, View anchorView, Function2<? super Integer, ? super Integer, int[]> offsetFunction) {
        View.OnLayoutChangeListener layoutListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onAnchorLayoutChange(
                offsetFunction,
                anchorView,
                overlay,
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
        );
        // When the anchor's parent is not a ViewGroup, bind does nothing and leaves no listener
        // behind.
        if (anchorView.isAttachedToWindow()) {
            ViewParent parent = anchorView.getParent();
            if (parent instanceof ViewGroup) {
                overlay.attach(anchorView, (ViewGroup) parent);
                anchorView.addOnLayoutChangeListener(layoutListener);
                // The offset is applied once here because the layout listener only fires on the
                // next layout pass.
                applyOffset(offsetFunction, anchorView, overlay);
                overlay.addToOverlay();
                // Attachment is checked again after the setup calls. If the anchor is no longer in
                // a window, the attach and the layout listener are undone instead of registering a
                // detach listener.
                if (anchorView.isAttachedToWindow()) {
                    // The anchor is passed as both anchor and parent view because the layout
                    // listener was added to the anchor, so that is where detach must remove it.
                    anchorView.addOnAttachStateChangeListener(new AnchorDetachListener(anchorView, overlay, anchorView, layoutListener));
                } else {
                    overlay.detach();
                    anchorView.removeOnLayoutChangeListener(layoutListener);
                }
            }
        } else {
            anchorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // This one-shot listener removes itself first, so later reattachments do not
                    // bind the drawable again.
                    anchorView.removeOnAttachStateChangeListener(this);
                    ViewParent parent2 = anchorView.getParent();
                    if (parent2 instanceof ViewGroup) {
                        overlay.attach(anchorView, (ViewGroup) parent2);
                        anchorView.addOnLayoutChangeListener(layoutListener);
                        applyOffset(offsetFunction, anchorView, overlay);
                        overlay.addToOverlay();
                        if (anchorView.isAttachedToWindow()) {
                            anchorView.addOnAttachStateChangeListener(new AnchorDetachListener(anchorView, overlay, anchorView, layoutListener));
                        } else {
                            overlay.detach();
                            anchorView.removeOnLayoutChangeListener(layoutListener);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private static final void computeOffset(Function2<? super Integer, ? super Integer, int[]> function2, View view, OverlayAnchorDrawable overlay) {
        // The function receives the anchor's current width and height and returns {x, y} relative
        // to the anchor's top-left corner. For a 40x20 anchor, returning {40, 0} puts the
        // drawable's top-left at the anchor's top-right corner. Shorter arrays are ignored and
        // extra elements go unused.
        int[] offset = function2.invoke(view.getWidth(), view.getHeight());
        if (offset.length >= 2) {
            overlay.setOffset(offset[0], offset[1]);
        }
    }

    public static final void applyOffset(final Function2<? super Integer, ? super Integer, int[]> function2, final View view, final OverlayAnchorDrawable overlay) {
        computeOffset(function2, view, overlay);
    }

    private static final void onAnchorLayoutChange(Function2<? super Integer, ? super Integer, int[]> offsetFunction, View anchorView, OverlayAnchorDrawable overlay, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout coordinates are ignored. The anchor's size is read again and the offset
        // recomputed, which moves the drawable only if the offset changed.
        computeOffset(offsetFunction, anchorView, overlay);
    }
}
