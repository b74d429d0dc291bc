/*
 * Draws a horizontal slider as a two-colour track line with a round thumb, mapping a float
 * progress in [minValue, maxValue] linearly onto x between trackStart and trackEnd. onMeasure sets
 * that track geometry, and both onDraw and the touch code depend on it. A drag starts only when
 * ACTION_DOWN lands inside an enlarged circle around the thumb. While dragging, thumbX follows the
 * finger and progress is derived back from it. Otherwise thumbX is derived from progress on each
 * draw. Progress survives state save and restore through a Bundle.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ZMSeekBar extends View {
    private Paint paint;
    private int activeColor;
    private int inactiveColor;
    private int thumbColor;
    /**
     * smallRadius is the track stroke width. normalRadius (2x) is the thumb radius at rest, and
     * largeRadius (4x) is the thumb radius while dragging; it also sets the view height and the
     * track insets.
     */
    private int smallRadius;
    private int normalRadius;
    private int largeRadius;
    private float trackLength;
    private float trackStart;
    private float trackEnd;
    private float thumbX;
    /**
     * Horizontal distance from the finger to the thumb centre at touch-down. It is kept for the
     * whole drag so the thumb does not jump under the finger.
     */
    float touchOffset;
    private float minValue = 0;
    private float maxValue = 100;
    /**
     * Always maxValue - minValue after normalization. It is the divisor in the value-to-position
     * mapping.
     */
    private float rangeSize;
    private float progressValue = 0;
    private boolean isDragging;
    private OnProgressChangedListener onProgressChangedListener;

    public ZMSeekBar(Context context) {
        this(context, null);
    }

    public ZMSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, if 2 dp is 4 px, the radii come out as 4, 8 and 16 px.
        smallRadius = UiUtils.dpToPxWithContext(context, 2.0F);
        normalRadius = smallRadius << 1;
        largeRadius = smallRadius << 2;
        activeColor = context.getColor(R.color.zm_btn_background_blue);
        inactiveColor = context.getColor(R.color.zm_ui_kit_color_gray_747487);
        thumbColor = activeColor;
        setEnabled(isEnabled());

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
        normalizeRange();
    }

    /**
     * The thumb centre is recomputed from progress rather than read from thumbX, and the vertical
     * centre is half the measured height. The hit radius is largeRadius plus 8 dp, compared as
     * squared distances. For example, with largeRadius 16 px and 8 dp = 16 px, a touch up to 32 px
     * away still counts.
     */
    private boolean isTouchOnThumb(MotionEvent event) {
        if (!isEnabled()) return false;

        float thumbX = trackStart + (progressValue - minValue) * (trackLength / rangeSize);
        float midY = getMeasuredHeight() / 2f;
        float distSq = (event.getX() - thumbX) * (event.getX() - thumbX) + (event.getY() - midY) * (event.getY() - midY);
        float touchRadiusSq = (largeRadius + UiUtils.dpToPxWithContext(getContext(), 8.0F)) * (largeRadius + UiUtils.dpToPxWithContext(getContext(), 8.0F));
        return distSq <= touchRadiusSq;
    }

    /**
     * If both ends are equal, the range resets to 0..100. If they are reversed, they are swapped,
     * and progress is then clamped into the range. For example, min 50 and max 10 become 10..50,
     * and a progress of 0 becomes 10.
     */
    private void normalizeRange() {
        if (minValue == maxValue) {
            minValue = 0;
            maxValue = 100;
        }
        if (minValue > maxValue) {
            float temp = minValue;
            minValue = maxValue;
            maxValue = temp;
        }
        if (progressValue < minValue) progressValue = minValue;
        if (progressValue > maxValue) progressValue = maxValue;

        rangeSize = maxValue - minValue;
    }

    private float getCurrentValue() {
        return progressValue;
    }

    public float getMax() {
        return maxValue;
    }

    public float getMin() {
        return minValue;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return onProgressChangedListener;
    }

    /**
     * Math.round rounds halves up, so 49.5 reports 50.
     */
    public int getProgress() {
        return Math.round(getCurrentValue());
    }

    /**
     * Rounds half up to one decimal, so 7.25 becomes 7.3.
     */
    public float getProgressFloat() {
        return roundToOneDecimal(getCurrentValue());
    }

    public float getmMax() {
        return maxValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both track ends are inset by largeRadius so the enlarged thumb stays inside the view. y
        // equals the vertical centre when the top and bottom padding are zero, because the height
        // is 2 * largeRadius.
        float startX = getPaddingLeft() + largeRadius;
        float endX = getMeasuredWidth() - getPaddingRight() - largeRadius;
        float y = getPaddingTop() + largeRadius;

        // During a drag the touch-driven thumbX is drawn as is. Otherwise it is rebuilt from
        // progress using the trackLength from the last measure.
        if (!isDragging) {
            this.thumbX = startX + (progressValue - minValue) * (trackLength / rangeSize);
        }

        // 活动轨道
        paint.setStrokeWidth(smallRadius);
        paint.setColor(activeColor);
        canvas.drawLine(startX, y, thumbX, y, paint);

        //非活动轨道
        paint.setColor(inactiveColor);
        canvas.drawLine(thumbX, y, endX, y, paint);

        // Draw thumb
        paint.setColor(thumbColor);
        // The thumb grows from normalRadius to largeRadius while it is being dragged.
        canvas.drawCircle(thumbX, y, (isDragging ? largeRadius : normalRadius), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is fixed at twice largeRadius regardless of the height spec. The width asks
        // for 180 dp and lets the parent's spec decide through resolveSize.
        int desiredHeight = largeRadius << 1;

        int desiredWidth = UiUtils.dpToPxWithContext(this.getContext(), 180.0F);
        int measuredWidth = resolveSize(desiredWidth, widthMeasureSpec);

        setMeasuredDimension(measuredWidth, desiredHeight);

        // Until the first measure these fields stay 0, so position and progress mapping depend on
        // layout having run.
        trackStart = getPaddingLeft() + largeRadius;
        trackEnd = getMeasuredWidth() - getPaddingRight() - largeRadius;
        trackLength = trackEnd - trackStart;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The keys must match onSaveInstanceState. The nested parcelable goes to the superclass,
        // and setProgress then schedules a redraw at the restored value.
        if (state instanceof Bundle) {
            Bundle stateBundle = (Bundle) state;
            progressValue = stateBundle.getFloat("progress");
            super.onRestoreInstanceState(stateBundle.getParcelable("save_instance"));
            setProgress(progressValue);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is wrapped so both it and the progress survive in a single Bundle.
        bundle.putParcelable("save_instance", super.onSaveInstanceState());
        bundle.putFloat("progress", progressValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // Stops a scrolling parent from stealing the gesture until up or cancel releases
                // it.
                getParent().requestDisallowInterceptTouchEvent(true);
                isDragging = isTouchOnThumb(event);
                if (isDragging) {
                    invalidate();
                }
                // Recorded on every down but only read while dragging.
                touchOffset = thumbX - event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // For example, with the thumb at 100 and the finger down at 110, the offset is
                    // -10. Moving the finger to 150 puts the thumb at 140, which is then clamped
                    // to the track ends.
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    // For example, with range 0..100, trackStart 16 and trackLength 200, a thumbX
                    // of 116 gives 50.
                    progressValue = calcProgressFromPosition();
                    invalidate();
                    if (onProgressChangedListener != null) {
                        onProgressChangedListener.onProgressChanged(this, getProgress(),getProgressFloat());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isDragging) {
                    thumbX = event.getX() + touchOffset;
                    if (thumbX < trackStart) {
                        thumbX = trackStart;
                    }
                    if (thumbX > trackEnd) {
                        thumbX = trackEnd;
                    }
                    progressValue = calcProgressFromPosition();
                    isDragging = false;
                    invalidate();
                }
                // Fires on every up or cancel, even when no drag started and progress did not
                // change.
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStopTrackingTouch(this, getProgress(),getProgressFloat());
                }
                break;
        }
        // A drag consumes the whole gesture. After up the flag is false, so the superclass handles
        // the result.
        return isDragging || super.onTouchEvent(event);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /**
     * The value is stored as given. postInvalidate lets this be called from a non-UI thread, and
     * the thumb position follows on the next draw.
     */
    public void setProgress(float f) {
        this.progressValue = f;
        postInvalidate();
    }

    /**
     * Applies the equal-range and reversed-range rules of normalizeRange, but not its progress
     * clamp, and then recomputes rangeSize. For example, min 0 with f = 0 resets the range to
     * 0..100. No redraw is requested.
     */
    public void setmMax(float f) {
        this.maxValue = f;
        if (minValue == maxValue) {
            minValue = 0;
            maxValue = 100;
        }
        if (minValue > maxValue) {
            float temp = minValue;
            minValue = maxValue;
            maxValue = temp;
        }
        rangeSize = maxValue - minValue;
    }

    private float roundToOneDecimal(float value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Inverse of the onDraw mapping, using the track geometry from onMeasure.
     */
    private float calcProgressFromPosition() {
        return minValue + (thumbX - trackStart) * rangeSize / trackLength;
    }

    /**
     * Each callback receives the progress rounded to an int and to one decimal.
     */
    public interface OnProgressChangedListener {
        void onStopTrackingTouch(ZMSeekBar zMSlideView, int i, float progressFloat);

        void onStartTrackingTouch(ZMSeekBar zMSlideView, int i, float progressFloat);

        void onProgressChanged(ZMSeekBar zMSlideView, int i, float progressFloat);
    }
}
