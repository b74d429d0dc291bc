package us.zoom.uicommon.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the items of a list or grid: horizontalSpacing between columns,
 * verticalSpacing between rows, and with includeEdge the same gaps around the outside. A color
 * other than 0 fills the gaps. Built through Builder.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    @ColorInt
    private final int color;
    private final Paint paint = new Paint();

    SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, @ColorInt int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gives up a share of its side gaps so that all columns stay the same width.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (color == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            c.drawRect(left - offsets.left, top - offsets.top, left, bottom + offsets.bottom, paint);
            c.drawRect(right, top - offsets.top, right + offsets.right, bottom + offsets.bottom, paint);
            c.drawRect(left, top - offsets.top, right, top, paint);
            c.drawRect(left, bottom, right, bottom + offsets.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpacing;
        private int verticalSpacing;
        private boolean includeEdge;
        @ColorInt
        private int color;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpacingRes(@DimenRes int resId) {
            this.horizontalSpacing = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder setVerticalSpacingRes(@DimenRes int resId) {
            this.verticalSpacing = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public SpacingItemDecoration build() {
            return new SpacingItemDecoration(horizontalSpacing, verticalSpacing, includeEdge, color);
        }
    }
}
