/*
 * A private adapter is the detector's only listener, and it forwards onScale and onScaleEnd to the
 * callback unchanged. A flag in the adapter holds back onScaleBegin until the span check passes,
 * and lets it go out at most once per gesture.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Android的缩放手势检测器的封装。
 * <p>
 * 只有当二只手指的间距变化超过阈值时才通知缩放开始。
 */
public class ScaleGestureWrapper {

    @NonNull
    private final ScaleGestureDetector detector;

    @NonNull
    private final ScaleListenerAdapter listenerAdapter = new ScaleListenerAdapter();

    @NonNull
    private final ScaleCallback callback;

    public ScaleGestureWrapper(@NonNull Context context, @NonNull ScaleCallback callback) {
        this(context, callback, null);
    }

    public ScaleGestureWrapper(@NonNull Context context, @NonNull ScaleCallback callback, @Nullable Handler handler) {
        detector = new ScaleGestureDetector(context, listenerAdapter);
        this.callback = callback;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private class ScaleListenerAdapter extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private boolean scaleBeginSent = false;

        /**
         * Compares the current span with the previous event's span, not with the span at gesture
         * start, so a slow pinch that stays under 80 px on every event never sends onScaleBegin.
         * Example: spans of 300 and then 385 differ by 85 and pass.
         */
        private boolean exceedsSpanThreshold(@NonNull ScaleGestureDetector detector) {
            float currentSpan = detector.getCurrentSpan();
            float previousSpan = detector.getPreviousSpan();
            float spanDiff = Math.abs(currentSpan - previousSpan);
            return spanDiff > 80;
        }

        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // onScale is forwarded even before onScaleBegin has been sent, so the callback can see
            // scale events with no begin.
            if (exceedsSpanThreshold(detector) && !scaleBeginSent) {
                callback.onScaleBegin(detector);
                scaleBeginSent = true;
            }
            return callback.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            if (exceedsSpanThreshold(detector)) {
                callback.onScaleBegin(detector);
                scaleBeginSent = true;
            }
            // Returning true lets the detector go on with the gesture whatever the span, so a
            // later onScale can still send the begin.
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
            callback.onScaleEnd(detector);
            // Reset so the next gesture can send its own onScaleBegin; onScaleEnd is forwarded
            // even when no begin was sent.
            scaleBeginSent = false;
        }
    }

    public interface ScaleCallback {

        boolean onScale(@NonNull ScaleGestureDetector detector);

        boolean onScaleBegin(@NonNull ScaleGestureDetector detector);

        void onScaleEnd(@NonNull ScaleGestureDetector detector);
    }

    /**
     * onScale returns false, which the platform detector reads as not consuming the event, so its
     * scale factor keeps building from the last consumed event.
     */
    public static class NoOpScaleListener implements ScaleCallback {

        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
        }
    }
}
