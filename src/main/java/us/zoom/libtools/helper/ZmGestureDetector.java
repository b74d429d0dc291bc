package us.zoom.libtools.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reports a one-finger drag, a click and, when enabled, a long press. A drag begins once the finger
 * moves beyond touchSlop from where it went down; a press that never became a drag or a long press
 * is a click when the finger goes up.
 */
public class ZmGestureDetector {

    /**
     * onDragBegan and onClick get the press position in the view; onDragging's x and y are the total
     * movement since the finger went down (screen pixels), xOffset and yOffset the movement since
     * the previous event.
     */
    public interface OnGestureListener {
        void onDragBegan(float x, float y);

        void onDragging(float x, float y, float xOffset, float yOffset);

        void onClick(float x, float y);

        void onLongPress(float x, float y);
    }

    /** A listener that ignores every gesture; override the ones you need. */
    public static class SimpleGestureListener implements OnGestureListener {
        @Override
        public void onDragBegan(float x, float y) {
        }

        @Override
        public void onDragging(float x, float y, float xOffset, float yOffset) {
        }

        @Override
        public void onClick(float x, float y) {
        }

        @Override
        public void onLongPress(float x, float y) {
        }
    }

    private final int touchSlop;
    private final int longPressTimeout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private OnGestureListener listener;
    private boolean longPressEnabled = true;

    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private float downX;
    private float downY;
    private boolean pressed;
    private boolean dragging;
    private boolean longPressed;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressed && !dragging) {
                longPressed = true;
                if (listener != null) {
                    listener.onLongPress(downX, downY);
                }
            }
        }
    };

    public ZmGestureDetector(@NonNull Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public void setOnGestureListener(@Nullable OnGestureListener listener) {
        this.listener = listener;
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
        if (!enabled) {
            handler.removeCallbacks(longPressRunnable);
        }
    }

    /**
     * Feeds one touch event. Returns true while a press is being tracked (down, move, up of one
     * gesture), false for events outside one.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                dragging = false;
                longPressed = false;
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                handler.removeCallbacks(longPressRunnable);
                if (longPressEnabled) {
                    handler.postDelayed(longPressRunnable, longPressTimeout);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!pressed) {
                    return false;
                }
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float totalX = rawX - downRawX;
                float totalY = rawY - downRawY;
                if (!dragging) {
                    if (longPressed || totalX * totalX + totalY * totalY <= (float) touchSlop * touchSlop) {
                        return true;
                    }
                    dragging = true;
                    handler.removeCallbacks(longPressRunnable);
                    if (listener != null) {
                        listener.onDragBegan(downX, downY);
                    }
                }
                float xOffset = rawX - lastRawX;
                float yOffset = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                if (listener != null) {
                    listener.onDragging(totalX, totalY, xOffset, yOffset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!pressed) {
                    return false;
                }
                handler.removeCallbacks(longPressRunnable);
                pressed = false;
                if (listener != null && !dragging && !longPressed) {
                    listener.onClick(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                boolean wasDragging = dragging;
                pressed = false;
                dragging = false;
                return wasDragging;
            default:
                return pressed;
        }
    }
}
