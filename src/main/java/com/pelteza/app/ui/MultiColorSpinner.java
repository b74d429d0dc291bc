/*
 * Draws an indeterminate progress ring as a set of colored arcs that spins continuously. A
 * ValueAnimator sends angles to an update listener, and onDraw rotates the canvas by the rotation
 * field before drawing the arcs. The animator runs only while the view is attached and visible,
 * and it is cancelled on detach or when the view is hidden.
 */
package com.pelteza.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.AnimatorUpdateListener;

public final class MultiColorSpinner extends View {

    public static final int DEFAULT_VALUE = 0;

    public final Paint arcPaint;

    public final RectF arcBounds;

    public final ValueAnimator animator;

    public final int[] colors = {-262400, -13664019, -14176672, -1353897, -9673729, -24765};

    public float rotation;

    public MultiColorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp converted to pixels, so it keeps the same physical thickness at any
        // screen density.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4.0f);
        this.arcPaint = paint;
        this.arcBounds = new RectF();
        // Goes from 0 to 360 every 1100 ms without end; the linear interpolator keeps the speed
        // constant.
        ValueAnimator spin = ValueAnimator.ofFloat(0.0f, 360.0f);
        spin.setDuration(1100L);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(new AnimatorUpdateListener(this, (byte) 4));
        this.animator = spin;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts only when the view is visible, and the isStarted check avoids a second start if
        // one is already running.
        if (getVisibility() == View.VISIBLE) {
            ValueAnimator animator = this.animator;
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite animator from running and calling its listener
        // for a view that is off screen.
        this.animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] myColors = this.colors;
        // With six colors and a 5 degree gap, each arc sweeps (360 - 30) / 6 = 55 degrees and the
        // next one starts 60 degrees later, so the last arc ends at 355 degrees and leaves a 5
        // degree gap before 0.
        float colorsLength = myColors.length;
        float gapDeg = 5.0f;
        // Split the circle into equal arcs, one per color, separated by a fixed gap
        float sweepDeg = (360.0f - (colorsLength * gapDeg)) / myColors.length;
        canvas.save();
        float theRotation = this.rotation;
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // Rotating about the view center turns the whole ring without recomputing arc angles; save
        // and restore stop the rotation from affecting anything drawn afterwards.
        canvas.rotate(theRotation, centerX, centerY);
        float startAngle = 0.0f;
        for (int color : myColors) {
            this.arcPaint.setColor(color);
            canvas.drawArc(this.arcBounds, startAngle, sweepDeg, false, this.arcPaint);
            startAngle += sweepDeg + gapDeg;
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke width plus 1 px keeps the stroke inside the view; for
        // example, density 2 gives an 8 px stroke and an inset of 5, so a 100 by 100 view uses
        // bounds 5 to 95.
        float inset = (this.arcPaint.getStrokeWidth() / 2.0f) + 1.0f;
        this.arcBounds.set(inset, inset, w - inset, h - inset);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ValueAnimator animator = this.animator;
        if (visibility == View.VISIBLE) {
            // A view made visible before it is attached does not start here; onAttachedToWindow
            // starts it once attached.
            if (isAttachedToWindow() && !animator.isStarted()) {
                animator.start();
                return;
            }
            return;
        }
        if (animator.isStarted()) {
            animator.cancel();
        }
    }
}
