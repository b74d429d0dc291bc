/*
 * Handles touch input on the annotation feedback layer. handleTouchEvent drops events unless a
 * coordinator exists and the controller is editable, notifies the UI callback, then runs the event
 * through a GestureDetector. The detector's listener sets the shared gestureHandled flag on a
 * double tap, and that flag decides whether AnnoTouchHandler receives the event as a double click
 * or as a plain touch. The class also relays layout and render requests under the base lock,
 * exposes the file bitmap and its position from the renderer, and reports whether a drawing is in
 * progress or the controller holds unsaved changes.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belrozo.zm2d.Zm2DBitmapType;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;


import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.core.uicallback.AnnoUiCallback;
import us.zoom.feature.annotate.core.view.AnnoTouchHandler;

public class FeedbackViewDelegate extends TextureViewDelegate {
    /**
     * Used only to detect double taps. It carries its result back through the outer gestureHandled
     * field rather than through a return value, because handleTouchEvent ignores what onTouchEvent
     * returns.
     */
    private class FeedbackGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // gestureDetector.onTouchEvent calls this listener synchronously, so the flag is
            // already set when handleTouchEvent checks it on the next step.
            FeedbackViewDelegate.this.gestureHandled = true;
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    private final AnnoTouchHandler touchHandler = new AnnoTouchHandler();
    private final GestureDetector gestureDetector;

    /**
     * Per-event flag. handleTouchEvent resets it before each event, and the listener or
     * markGestureHandled sets it.
     */
    private boolean gestureHandled;

    public static void applyLayout(FeedbackViewDelegate feedbackViewDelegate, boolean z, ViewGroup.LayoutParams layoutParams) {
        feedbackViewDelegate.relayoutAndRender(z, layoutParams);
    }

    public static void markGestureHandled(FeedbackViewDelegate viewDelegate) {
        viewDelegate.gestureHandled = true;
    }

    public FeedbackViewDelegate(Context context, AnnoInstInfo annoInstInfo) {
        super(annoInstInfo, Zm2DLayerType.ANNO_FEEDBACK_LAYER);
        this.gestureHandled = false;
        this.gestureDetector = new GestureDetector(context, new FeedbackGestureListener());
    }

    // Main touch event handler
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        AnnotateCoordinator coreInst = this.getCoordinator();
        // Returning false reports the event as not consumed, both when no coordinator exists and
        // when the controller is not editable.
        if (motionEvent == null || coreInst == null || !coreInst.getConfig().getController().isEditable()) {
            return false;
        }

        // Access callback handler
        AnnoUiCallback uiCallbackHandler =
                AnnoUiCallbacks.getInstance().getCallbackHandler();
        if (uiCallbackHandler != null) {
            uiCallbackHandler.prepareTouch();
        }

        // Reset gesture state
        this.gestureHandled = false;

        // Process gesture detector
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        // If gesture was handled as double-tap, process as double-click
        // Otherwise, process as regular touch
        if (this.gestureHandled) {
            this.touchHandler.onDoubleClick(motionEvent);
        } else {
            this.touchHandler.onTouch(motionEvent);
        }

        // Any event that passes the guard counts as consumed, whichever handler method received
        // it.
        return true;
    }

    public void requestLayout(boolean b, ViewGroup.LayoutParams layoutParams) {
        // The lambda captures b and layoutParams. The render start and the optional layout both
        // run later, under the base-class lock.
        runWithLock(() -> applyLayout(this, b, layoutParams));
    }

    public void finishTouch() {
        this.touchHandler.flushLastEvent();
    }

    public void resetTouch() {
        this.touchHandler.clearPointers();
    }

    public Point getFilePos() {
        Zm2DRenderImplement implement = getRenderImplement();
        if (implement != null) {
            return implement.getBitmapPos(Zm2DBitmapType.ZM2D_BITMAP_TYPE_FILE);
        }
        return null;
    }

    public Bitmap getFileBitmap() {
        Zm2DRenderImplement implement = getRenderImplement();
        if (implement != null) {
            return implement.getFileBitmap();
        }
        return null;
    }

    public boolean isPointInTool(Point point) {
        AnnotateCoordinator instance =
                getCoordinator();

        // Only tool type 3 qualifies. The point is rejected only when both coordinates are -1, so
        // (-1, 5) passes here even though ContentViewDelegate.isValidPoint would reject it. A null
        // point is reached only after the coordinator and tool checks pass, and then it throws.
        if (instance == null || instance.getConfig().getController().getToolType() != 3 ||
                point.x == -1 && point.y == -1) {
            return false;
        }
        return true;
    }

    public boolean hasDrawing() {
        AnnotateCoordinator instance =
                getCoordinator();

        // Safe check: handle null instance
        if (instance == null) {
            return false;
        }

        // Return true if there are active pointers or the feedback is saveable
        if (this.touchHandler.hasActivePointers() ||
                instance.getConfig().getController().isDirty())
            return true;
        return false;
    }

    private void relayoutAndRender(boolean layoutBool, ViewGroup.LayoutParams layoutParams) {
        Zm2DRenderImplement zm2DRender = this.getRenderImplement();
        if (zm2DRender != null) {
            zm2DRender.onRenderStart();
        }
        // The render is started whether or not layoutBool is set. The layout params are only
        // recomputed when it is true.
        if (layoutBool) {
            this.applyLayoutParams(layoutParams);
        }
    }
}
