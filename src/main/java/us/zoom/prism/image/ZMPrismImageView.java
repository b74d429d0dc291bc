package us.zoom.prism.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import us.zoom.prism.shape.ShapeDelegate;

/** The image view of the prism design system. Its content is clipped to the prism corner radii. */
public class ZMPrismImageView extends AppCompatImageView {

    private final ShapeDelegate shapeDelegate = new ShapeDelegate();
    private final Path clipPath = new Path();

    public ZMPrismImageView(@NonNull Context context) {
        this(context, null);
    }

    public ZMPrismImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMPrismImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDelegate.loadAttributes(context, attrs, defStyleAttr, 0);
        shapeDelegate.setOnChangeListener(shouldInvalidate -> {
            invalidate();
            return Unit.INSTANCE;
        });
    }

    /** Sets one radius for all four corners; -1 rounds them to half the shortest edge. */
    public void setCornerRadius(float radius) {
        shapeDelegate.setCornerRadius(radius);
        shapeDelegate.resolveCorners(getWidth(), getHeight());
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        shapeDelegate.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
        shapeDelegate.resolveCorners(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shapeDelegate.resolveCorners(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        float tl = Math.max(0f, shapeDelegate.getResolvedTopLeft());
        float tr = Math.max(0f, shapeDelegate.getResolvedTopRight());
        float bl = Math.max(0f, shapeDelegate.getResolvedBottomLeft());
        float br = Math.max(0f, shapeDelegate.getResolvedBottomRight());
        if (tl == 0f && tr == 0f && bl == 0f && br == 0f) {
            super.draw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0f, 0f, getWidth(), getHeight()),
                new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
