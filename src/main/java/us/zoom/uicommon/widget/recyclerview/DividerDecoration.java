package us.zoom.uicommon.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn under one row: the drawable, its height (0: the drawable's own height), its insets from the
 * row's edges (left/right) and whether the last row of the list gets one too.
 */
public class DividerDecoration {
    @NonNull
    private final Drawable divider;
    private final int height;
    @NonNull
    private final Rect insets;
    private final boolean includeLast;

    public DividerDecoration(@NonNull Drawable divider, int height, @Nullable Rect insets, boolean includeLast) {
        this.divider = divider;
        this.height = height;
        this.insets = insets != null ? insets : new Rect();
        this.includeLast = includeLast;
    }

    public int getDividerHeight() {
        return height > 0 ? height : Math.max(divider.getIntrinsicHeight(), 0);
    }

    public boolean isIncludeLast() {
        return includeLast;
    }

    public void getItemOffsets(@NonNull Rect outRect) {
        outRect.set(0, 0, 0, getDividerHeight());
    }

    /** Draws the divider under the child. */
    public void draw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft() + insets.left;
        int right = parent.getWidth() - parent.getPaddingRight() - insets.right;
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        divider.setBounds(left, top, right, top + getDividerHeight());
        divider.draw(canvas);
    }
}
