package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.uicommon.interfaces.ShareControl;

/**
 * An image view the user can zoom (pinch, double tap) and pan (drag) in. The image starts fitted
 * and centred; zoom goes from 1x (fitted) to 4x. The on-screen controls drive it through
 * {@link ShareControl}: each move shifts a fifth of the view, each zoom step is 1.25x. Every change
 * of what part of the image is shown is reported to the viewport listener.
 */
public class TouchImageView extends AppCompatImageView implements ShareControl {

    /** What part of the image the view shows has changed. */
    public interface OnViewPortChangedListener {
        void onViewPortChanged();
    }

    /** A single tap (not the first of a double tap) on the image. */
    public interface OnSingleTapConfirmedListener {
        void onSingleTapConfirmed();
    }

    private static final float MAX_SCALE = 4f;
    private static final float ZOOM_STEP = 1.25f;
    private static final float MOVE_FRACTION = 0.2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private float scale = 1f;
    private float transX;
    private float transY;
    @Nullable
    private OnViewPortChangedListener viewPortChangedListener;
    @Nullable
    private OnSingleTapConfirmedListener singleTapConfirmedListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(@NonNull Context context) {
        this(context, null);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                if (singleTapConfirmedListener != null) {
                    singleTapConfirmedListener.onSingleTapConfirmed();
                }
                return true;
            }
        });
    }

    public void setOnViewPortChangedListener(@Nullable OnViewPortChangedListener listener) {
        viewPortChangedListener = listener;
    }

    public void setOnSingleTapConfirmedListener(@Nullable OnSingleTapConfirmedListener listener) {
        singleTapConfirmedListener = listener;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets an android:src drawable before this class's fields exist;
        // onSizeChanged fits it later.
        if (baseMatrix != null) {
            resetViewPort();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetViewPort();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    /** Fits and centres the image again, unzoomed. */
    private void resetViewPort() {
        Drawable drawable = getDrawable();
        int viewW = getWidth();
        int viewH = getHeight();
        baseMatrix.reset();
        if (drawable != null && viewW > 0 && viewH > 0
            && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        scale = 1f;
        transX = 0f;
        transY = 0f;
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = newScale / scale;
        if (applied == 1f) {
            return;
        }
        transX = focusX - (focusX - transX) * applied;
        transY = focusY - (focusY - transY) * applied;
        scale = newScale;
        applyMatrix();
    }

    private void moveBy(float dx, float dy) {
        transX += dx;
        transY += dy;
        applyMatrix();
    }

    /** Keeps the image inside the view (centred where it is smaller) and shows it. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(transX, transY);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(imageRect);
            transX += clampOffset(imageRect.left, imageRect.right, getWidth());
            transY += clampOffset(imageRect.top, imageRect.bottom, getHeight());
            drawMatrix.set(baseMatrix);
            drawMatrix.postScale(scale, scale);
            drawMatrix.postTranslate(transX, transY);
            imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(imageRect);
        } else {
            imageRect.setEmpty();
        }
        setImageMatrix(drawMatrix);
        if (viewPortChangedListener != null) {
            viewPortChangedListener.onViewPortChanged();
        }
    }

    private static float clampOffset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0f;
    }

    @Override
    public boolean canMoveLeft() {
        return imageRect.left < 0;
    }

    @Override
    public boolean canMoveRight() {
        return imageRect.right > getWidth();
    }

    @Override
    public boolean canMoveUp() {
        return imageRect.top < 0;
    }

    @Override
    public boolean canMoveDown() {
        return imageRect.bottom > getHeight();
    }

    @Override
    public boolean canZoomIn() {
        return scale < MAX_SCALE;
    }

    @Override
    public boolean canZoomOut() {
        return scale > 1f;
    }

    /** Shows more of the image's left side. */
    @Override
    public void moveLeft() {
        moveBy(getWidth() * MOVE_FRACTION, 0);
    }

    @Override
    public void moveRight() {
        moveBy(-getWidth() * MOVE_FRACTION, 0);
    }

    @Override
    public void up() {
        moveBy(0, getHeight() * MOVE_FRACTION);
    }

    @Override
    public void moveDown() {
        moveBy(0, -getHeight() * MOVE_FRACTION);
    }

    @Override
    public void zoomIn() {
        zoomBy(ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void zoomOut() {
        zoomBy(1f / ZOOM_STEP, getWidth() / 2f, getHeight() / 2f);
    }
}
