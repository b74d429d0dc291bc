package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The handle above a chat's input: dragging it up makes the view it resizes (the input's panel)
 * taller, dragging it down makes it shorter. It lets go of the panel when the voice panel is chosen,
 * whose height is its own.
 */
public class ZmChatInputDraggableView extends FrameLayout {

    @Nullable
    private WeakReference<View> target;
    private float lastRawY;

    public ZmChatInputDraggableView(@NonNull Context context) {
        super(context);
    }

    public ZmChatInputDraggableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmChatInputDraggableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the view the reference holds the one this handle resizes (posted once that view is laid
     * out); a reference whose view is gone leaves the handle resizing nothing.
     */
    public static void updateFromReference(@NonNull ZmChatInputDraggableView view, @NonNull WeakReference<?> reference) {
        Object referent = reference.get();
        view.target = referent instanceof View ? new WeakReference<>((View) referent) : null;
    }

    /** The voice panel is shown: the handle hides and stops resizing the panel. */
    public void onVoicePanelSelected() {
        setVisibility(GONE);
        target = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View panel = target != null ? target.get() : null;
        if (panel == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int height = panel.getHeight() - Math.round(event.getRawY() - lastRawY);
                lastRawY = event.getRawY();
                ViewGroup.LayoutParams params = panel.getLayoutParams();
                if (params != null && height > 0) {
                    params.height = height;
                    panel.setLayoutParams(params);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
