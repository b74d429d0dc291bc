package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The far-end camera's direction pad: a round pad of four quarters (up, down, left, right). A
 * press on a quarter starts a move that way (action 1), holding it keeps the move going through a
 * FeccRepeatTask, and the release stops it (action 3). The pressed quarter is drawn lighter.
 */
public class ZMPieView extends View {

    private static final int DIR_NONE = 0;
    private static final int DIR_DOWN = 1;
    private static final int DIR_UP = 2;
    private static final int DIR_LEFT = 3;
    private static final int DIR_RIGHT = 4;
    /** The first continue command comes this long after the press. */
    private static final long FIRST_REPEAT_DELAY_MS = 300L;

    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path arrow = new Path();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FeccRepeatTask repeatTask = new FeccRepeatTask();

    @Nullable
    private FeccCommandListener listener;
    private int pressedDirection = DIR_NONE;

    public ZMPieView(Context context) {
        this(context, null);
    }

    public ZMPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(Color.argb(160, 35, 35, 51));
        pressedPaint.setColor(Color.argb(200, 14, 114, 237));
        arrowPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    /** The listener the pad's commands go to. */
    public void setListener(@Nullable FeccCommandListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, padPaint);
        if (pressedDirection != DIR_NONE) {
            canvas.drawArc(bounds, startAngleOf(pressedDirection), 90f, true, pressedPaint);
        }
        float tip = radius * 0.85f;
        float base = radius * 0.6f;
        float half = radius * 0.15f;
        drawArrow(canvas, cx, cy - tip, cx - half, cy - base, cx + half, cy - base);
        drawArrow(canvas, cx, cy + tip, cx - half, cy + base, cx + half, cy + base);
        drawArrow(canvas, cx - tip, cy, cx - base, cy - half, cx - base, cy + half);
        drawArrow(canvas, cx + tip, cy, cx + base, cy - half, cx + base, cy + half);
    }

    private void drawArrow(Canvas canvas, float x1, float y1, float x2, float y2, float x3, float y3) {
        arrow.reset();
        arrow.moveTo(x1, y1);
        arrow.lineTo(x2, y2);
        arrow.lineTo(x3, y3);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }

    /** Where the quarter of a direction starts, in the degrees drawArc counts (clockwise from the right). */
    private static float startAngleOf(int direction) {
        switch (direction) {
            case DIR_DOWN:
                return 45f;
            case DIR_LEFT:
                return 135f;
            case DIR_UP:
                return 225f;
            default:
                return 315f;
        }
    }

    /** The quarter a point falls in, or none outside the pad. */
    private int directionAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (dx * dx + dy * dy > radius * radius) {
            return DIR_NONE;
        }
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? DIR_LEFT : DIR_RIGHT;
        }
        return dy < 0 ? DIR_UP : DIR_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int direction = directionAt(event.getX(), event.getY());
                if (direction == DIR_NONE) {
                    return false;
                }
                pressedDirection = direction;
                if (listener != null) {
                    listener.sendFeccCommand(1, direction);
                    repeatTask.setup(direction, handler, listener);
                    handler.postDelayed(repeatTask, FIRST_REPEAT_DELAY_MS);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedDirection != DIR_NONE) {
                    handler.removeCallbacks(repeatTask);
                    repeatTask.setDirection(DIR_NONE);
                    if (listener != null) {
                        listener.sendFeccCommand(3, pressedDirection);
                    }
                    pressedDirection = DIR_NONE;
                    playSoundEffect(SoundEffectConstants.CLICK);
                    invalidate();
                }
                return true;
            default:
                return pressedDirection != DIR_NONE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(repeatTask);
        super.onDetachedFromWindow();
    }
}
