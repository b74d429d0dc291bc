package us.zoom.uicommon.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A countdown ring: start() empties the ring over the time set with setTimeMill. The listener gets
 * the part still left, from 100 down to 0, each time it changes; 0 means the time is up.
 */
public class ZmCircleProgressbar extends View {

    /** Told the part of the countdown still left (100 to 0) whenever it changes. */
    public interface ProgressListener {
        void onPositionChanged(int progress);
    }

    public static final int MAX_PROGRESS = 100;
    /** How often the ring is redrawn while counting down. */
    private static final long FRAME_INTERVAL_MS = 50;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private long timeMill = 0;
    private int progress = MAX_PROGRESS;
    /** The exact part left, for a smooth ring between whole steps. */
    private float fraction = 1f;
    /** When the running countdown started (uptime), or -1 when none runs. */
    private long startTime = -1;
    @Nullable
    private ProgressListener listener;
    /**
     * Counts on the clock rather than an animator, so the countdown keeps its length when the
     * device's animations are turned off.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (startTime < 0) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            float left = timeMill <= 0 ? 0f : Math.max(0f, 1f - (float) elapsed / timeMill);
            if (left <= 0f) {
                startTime = -1;
            } else {
                postDelayed(this, FRAME_INTERVAL_MS);
            }
            updateFraction(left);
        }
    };

    public ZmCircleProgressbar(@NonNull Context context) {
        this(context, null);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmCircleProgressbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /** The length of the countdown in milliseconds; takes effect at the next start(). */
    public void setTimeMill(long timeMill) {
        this.timeMill = Math.max(0, timeMill);
    }

    public void setOnProgressUpdateListener(@Nullable ProgressListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Starts the countdown from a full ring; a countdown under way starts over. */
    public void start() {
        stop();
        fraction = 1f;
        progress = MAX_PROGRESS;
        startTime = SystemClock.uptimeMillis();
        postDelayed(tick, FRAME_INTERVAL_MS);
        invalidate();
    }

    /** Stops the countdown where it is; the listener is told nothing more. */
    public void stop() {
        startTime = -1;
        removeCallbacks(tick);
    }

    private void updateFraction(float value) {
        fraction = value;
        int newProgress = (int) Math.ceil(value * MAX_PROGRESS);
        invalidate();
        if (newProgress != progress) {
            progress = newProgress;
            if (listener != null) {
                listener.onPositionChanged(newProgress);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The part left runs clockwise from the top.
        canvas.drawArc(bounds, -90f, 360f * fraction, false, progressPaint);
    }
}
