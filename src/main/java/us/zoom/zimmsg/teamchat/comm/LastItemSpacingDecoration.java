/*
 * Pads the bottom of the last adapter item in a RecyclerView. The dp spacing is turned into pixels
 * once at construction and then applied in getItemOffsets while the list lays out its children.
 */
package us.zoom.zimmsg.teamchat.comm;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import us.zoom.libtools.utils.UiUtils;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int NO_SPACING = 0;
    private final int spacingDp;
    private final int spacingPx;

    public LastItemSpacingDecoration(int spacingDp) {
        this.spacingDp = spacingDp;
        // Converted once here because getItemOffsets runs for every child on each layout pass.
        this.spacingPx = UiUtils.dpToPx((float) spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter targetAdapter = parent.getAdapter();
        int count = targetAdapter != null ? targetAdapter.getItemCount() : 0;
        // Turns the item count into the last valid index, e.g. 5 items gives 4.
        count -= NO_SPACING + 1;
        // Only the last item gets bottom spacing, and not when it is also the first one.
        if (position != NO_SPACING && position == count) {
            outRect.bottom = this.spacingPx;
        }
    }
}
