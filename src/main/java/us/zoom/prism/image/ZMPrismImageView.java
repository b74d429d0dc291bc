package us.zoom.prism.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import us.zoom.prism.common.StateDescriber;
import us.zoom.prism.common.StateDescriptionHelper;
import us.zoom.prism.shape.ShapeDelegate;

/**
 * The image view of the prism design system. Its content is clipped to the prism corner radii.
 * Made checkable, it carries a checked state (drawable state and spoken state description).
 */
public class ZMPrismImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final ShapeDelegate shapeDelegate = new ShapeDelegate();
    private final Path clipPath = new Path();
    /** Null while the super constructor runs. */
    private final StateDescriptionHelper stateDescriptionHelper = new StateDescriptionHelper(this);
    private boolean checkable;
    private boolean checked;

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

    public boolean isCheckable() {
        return checkable;
    }

    /** A view that is not checkable ignores setChecked and is never checked. */
    public void setCheckable(boolean checkable) {
        if (this.checkable == checkable) {
            return;
        }
        this.checkable = checkable;
        if (!checkable) {
            checked = false;
        }
        refreshDrawableState();
        updateStateDescription();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (!checkable || this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        updateStateDescription();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Sets how the checked state is spoken; the state description then follows it (API 30 and up). */
    public void setStateDescriptionStrategy(@NonNull StateDescriber describer) {
        stateDescriptionHelper.setStrategy(describer);
        updateStateDescription();
    }

    private void updateStateDescription() {
        if (stateDescriptionHelper != null && checkable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStateDescription(stateDescriptionHelper.getStateDescription(checked));
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!checked) {
            return super.onCreateDrawableState(extraSpace);
        }
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        mergeDrawableStates(state, CHECKED_STATE_SET);
        return state;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCheckable(checkable);
        info.setChecked(checked);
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
