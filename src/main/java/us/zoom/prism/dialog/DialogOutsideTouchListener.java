/*
 * Forwards touches that land outside a dialog's content area to the dialog as outside touches, so
 * the dialog's own touch handling can react to them. The content bounds are shifted by the margin
 * given at construction, and touches inside them are left to normal handling.
 */
package us.zoom.prism.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public static final int DEFAULT_MARGIN = 8;

    private final Dialog dialog;
    private int left;
    private int top;
    private int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect margin) {
        this.dialog = dialog;
        // Only the left and top margins are kept; they shift the content rectangle, whose size
        // stays the frame's own width and height.
        this.left = margin.left;
        this.top = margin.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    // Touches outside the dialog content are passed to the dialog as outside touches.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View frame = view.findViewById(android.R.id.content);
        // Example: a content frame at 0,0 sized 100 by 50 with margins of 8 and 8 gives the
        // rectangle from 8,8 to 108,58, so a touch at 5,5 counts as outside.
        RectF dialogRect = new RectF(frame.getLeft() + this.left, frame.getTop() + this.top, frame.getLeft() + this.left + frame.getWidth(), frame.getTop() + this.top + frame.getHeight());
        if (dialogRect.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        } else {
            // The copy is the one changed and sent, so the original event stays as the view
            // received it.
            MotionEvent copy = MotionEvent.obtain(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                copy.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Before API 28 an outside touch is sent as a down event beyond the touch slop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                copy.setAction(0);
                // Placing the point one pixel past the slop on both axes keeps it outside the
                // window's slop area.
                copy.setLocation((float) (-this.touchSlop - 1), (float) (-this.touchSlop - 1));
            }
            view.performClick();
            return this.dialog.onTouchEvent(copy);
        }
    }
}
