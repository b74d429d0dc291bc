/*
 * Draws a drawable divider after each visible RecyclerView child and reserves room for it. For
 * VERTICAL it draws a line below each child across the padded width; for HORIZONTAL it draws a
 * line to the right of each child across the padded height. The drawable comes from the theme's
 * listDivider or from a given resource id; when it is null, no space is reserved and nothing is
 * drawn. getItemOffsets and onDraw read the same orientation field, so setOrientation changes
 * spacing and drawing together.
 */
package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * A single-attribute array, so the theme lookup in the first constructor returns listDivider
     * at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled right after the drawable is read, as the platform requires.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     *
     * @param context Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param drawableId Divider resource id.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        // Loading with the context's theme lets theme attributes inside the drawable resolve.
        mDivider = context.getResources().getDrawable(drawableId, context.getTheme());
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        // Only the two constants are accepted; any other value throws before the field changes.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "invalid orientation");
        }
        this.orientation = orientation;
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right edge 200, right margin 8, no translation and a divider 2
            // px wide gets a divider from x 208 to 210; adding translationX keeps the divider with
            // the child while it moves.
            final int left = child.getRight() + params.rightMargin
                    + Math.round(child.getTranslationX());
            int right = 0;

            if (mDivider != null) {
                right = left + mDivider.getIntrinsicWidth();
            }

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(child.getTranslationY());
            int bottom = 0;

            if (mDivider != null) {
                bottom = top + mDivider.getIntrinsicHeight();
            }

            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (mDivider == null) {
            return;
        }

        if (orientation == VERTICAL) {
            // Only the bottom or right edge is offset, by the divider's intrinsic size, which
            // matches where onDraw paints it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A VERTICAL list stacks its rows, so it needs the horizontal lines that drawHorizontal
        // paints, and the reverse holds for HORIZONTAL.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
