/*
 * Detects a two-finger drag from raw MotionEvents and reports begin, update and end to a
 * TwoFingerListener. The focus is the midpoint of the first two pointers. A pointer-down sets the
 * anchor focus and the span. A move starts the gesture once the focus has left the anchor by more
 * than the doubled touch slop, while the span changed by at most 10 px since the last check. While
 * active, each move reports offsets from the anchor and from the previously reported focus. The
 * gesture ends when fewer than two pointers remain, on up or cancel, or on reset().
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public class TwoFingerGestureDetector {

    private static final int MIN_POINTER_COUNT = 2;

    private static final int SPAN_THRESHOLD = 10;

    @NonNull
    private TwoFingerListener listener;

    private float lastFocusX;
    private float lastFocusY;
    private float prevFocusX;
    private float prevFocusY;

    private float lastSpan;

    private boolean gestureActive;

    private int pointerCount;

    /**
     * 判断首次触发手势的最小的触摸范围。
     */
    private int touchSlop;

    public TwoFingerGestureDetector(Context context, @NonNull TwoFingerListener listener) {
        this.listener = listener;

        try {
            // Twice the scaled touch slop; if reading the context's configuration throws, the
            // static unscaled slop is doubled instead. Example: a slop of 8 px gives 16.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() << 1;
        } catch (Exception e) {
            touchSlop = ViewConfiguration.getTouchSlop() << 1;
        }
    }

    @NonNull
    private PointF computeFocus(@NonNull MotionEvent event) {
        PointF focus = new PointF();
        int cnt = event.getPointerCount();
        // Only pointers 0 and 1 are used, so a third finger does not move the focus.
        if (cnt >= MIN_POINTER_COUNT) {
            focus.x = (event.getX(0) + event.getX(1)) / 2;
            focus.y = (event.getY(0) + event.getY(1)) / 2;
        } else if (cnt == 1) {
            focus.x = event.getX();
            focus.y = event.getY();
        } else {
            focus.x = 0;
            focus.y = 0;
        }
        return focus;
    }

    private float computeSpan(@NonNull MotionEvent event) {
        if (event.getPointerCount() >= MIN_POINTER_COUNT) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            // Example: pointers at (0,0) and (30,40) give a span of 50.
            return (float) Math.sqrt(dy * dy + dx * dx);
        }
        return 0;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // During ACTION_POINTER_UP this count still includes the finger being lifted.
        pointerCount = event.getPointerCount();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: { // 下一个触摸点按下。
                // Each extra finger re-anchors both focus pairs and the span, so later offsets are
                // measured from this point.
                PointF focus = computeFocus(event);
                lastSpan = computeSpan(event);

                lastFocusX = prevFocusX = focus.x;
                lastFocusY = prevFocusY = focus.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                PointF focus = computeFocus(event);

                // focusX and focusY are offsets from the pointer-down anchor. The locals
                // prevFocusX and prevFocusY shadow the fields and hold offsets from the last
                // reported focus.
                float focusX = focus.x - lastFocusX;
                float focusY = focus.y - lastFocusY;
                float prevFocusX = focus.x - this.prevFocusX;
                float prevFocusY = focus.y - this.prevFocusY;

                if (!gestureActive && pointerCount >= MIN_POINTER_COUNT) {
                    float span = computeSpan(event);
                    // lastSpan is updated on every check, so the 10 px limit applies to the change
                    // between consecutive moves, not to the total since pointer-down.
                    float spanDiff = Math.abs(span - lastSpan);
                    lastSpan = span;

                    // 二只手指间距变化太大时可能是捏的动作，不认为是拖动手势。
                    if (spanDiff <= SPAN_THRESHOLD) {
                        // Example: with a touch slop of 16 and an anchor at x=100, a move to x=117
                        // with a 4 px span change begins the gesture, and onGestureBegin receives
                        // the anchor 100, not 117.
                        if (Math.abs(focusX) > touchSlop || Math.abs(focusY) > touchSlop) {
                            listener.onGestureBegin(lastFocusX, lastFocusY, pointerCount);
                            gestureActive = true;
                        }
                    }
                }

                // The move that begins the gesture also sends an update. Since the prev fields
                // still hold the anchor, its prev offsets equal its anchor offsets.
                if (gestureActive) {
                    listener.onGestureUpdate(focusX, focusY, prevFocusX, prevFocusY, pointerCount);

                    this.prevFocusX = focus.x;
                    this.prevFocusY = focus.y;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: { // 有一个触摸点抬起。
                // Since the lifting finger is still counted, pointerCount - 1 is what remains:
                // going from 2 fingers to 1 ends the gesture, while going from 3 to 2 does not.
                if (gestureActive && (pointerCount - 1 < MIN_POINTER_COUNT)) {
                    listener.onGestureEnd();
                    gestureActive = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clears the anchors and span, and ends a gesture that is still active.
                if (gestureActive) {
                    listener.onGestureEnd();
                    gestureActive = false;
                }
                lastFocusX = 0;
                lastFocusY = 0;
                prevFocusX = 0;
                prevFocusY = 0;
                lastSpan = 0;
                break;
            }
            default:
                // Other actions, including ACTION_DOWN, return false to tell the caller the event
                // was not used.
                return false;
        }
        return true;
    }

    public void reset() {
        // Unlike ACTION_UP, lastSpan is kept, and nothing is cleared when no gesture is active.
        if (gestureActive) {
            listener.onGestureEnd();
            prevFocusX = lastFocusX = prevFocusY = lastFocusY = 0;
            gestureActive = false;
        }
    }

    public interface TwoFingerListener {

        void onGestureBegin(float focusX, float focusY, int pointerCount);

        void onGestureUpdate(float focusXDiff, float focusYDiff,
                             float prevFocusXDiff, float prevFocusYDiff, int pointerCount);

        void onGestureEnd();
    }

    /**
     * Empty implementations, so a listener can override only the callbacks it needs.
     */
    public static class TwoFingerListenerAdapter implements TwoFingerListener {

        @Override
        public void onGestureBegin(float focusX, float focusY, int pointerCount) {
        }

        @Override
        public void onGestureUpdate(float focusXDiff, float focusYDiff,
                                    float prevFocusXDiff, float prevFocusYDiff, int pointerCount) {
        }

        @Override
        public void onGestureEnd() {
        }
    }
}
