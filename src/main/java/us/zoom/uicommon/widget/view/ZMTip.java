package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tip: the views it holds, drawn on its background with a border (and a shadow under it), placed
 * beside its anchor view (below it with arrow direction 1, above it otherwise), or at the bottom of
 * its parent without an anchor. updateLayout places it again.
 */
public class ZMTip extends FrameLayout {

    /** The tip stands below its anchor. */
    public static final int ARROW_DIRECTION_DOWN = 1;

    private int backgroundColor = Color.WHITE;
    private int borderColor = Color.TRANSPARENT;
    private int shadowColor = Color.TRANSPARENT;
    @Nullable
    private View anchor;
    private int arrowDirection;

    public ZMTip(@NonNull Context context) {
        super(context);
        applyBackground();
    }

    public ZMTip(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyBackground();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        setElevation(Color.alpha(color) == 0 ? 0 : 4 * getResources().getDisplayMetrics().density);
    }

    /** The view the tip stands beside (null: the bottom of its parent), and on which side (ARROW_DIRECTION_DOWN: below). */
    public void setAnchor(@Nullable View anchor, int arrowDirection) {
        this.anchor = anchor;
        this.arrowDirection = arrowDirection;
    }

    /** Places the tip beside its anchor again (after the anchor or the tip's content moved). */
    public void updateLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams) || !(getParent() instanceof View)) {
            post(this::placeWhenAttached);
            return;
        }
        placeWhenAttached();
    }

    private void placeWhenAttached() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams) || !(getParent() instanceof View)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        View parent = (View) getParent();
        if (anchor == null || !anchor.isShown()) {
            params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            params.topMargin = 0;
        } else {
            int[] anchorPos = new int[2];
            int[] parentPos = new int[2];
            anchor.getLocationInWindow(anchorPos);
            parent.getLocationInWindow(parentPos);
            int anchorTop = anchorPos[1] - parentPos[1];
            params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
            params.topMargin = arrowDirection == ARROW_DIRECTION_DOWN ? anchorTop + anchor.getHeight()
                    : Math.max(0, anchorTop - getMeasuredHeight());
        }
        setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A tip above its anchor is placed by its own height, known only now.
        if (anchor != null) {
            post(this::placeWhenAttached);
        }
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        drawable.setStroke(Math.round(getResources().getDisplayMetrics().density), borderColor);
        setBackground(drawable);
    }
}
