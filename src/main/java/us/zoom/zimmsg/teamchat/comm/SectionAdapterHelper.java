/*
 * Keeps the last-item bottom spacing correct in a section list. attachScrollListener adds a
 * LastItemSpacingDecoration and an adapter observer, and every data change goes through
 * scrollIfNeeded. That method asks the recycler view to refresh its item decorations only when the
 * change could touch the final position. The decoration pads only the last index, so a change at
 * the end must recompute offsets for both the old and the new last row.
 */
package us.zoom.zimmsg.teamchat.comm;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView;

public final class SectionAdapterHelper {

    public static final void scrollIfNeeded(final ZMSectionAdapter<?, ?, ?> zMSectionAdapter, ZMSectionRecyclerView recyclerView,
                                            int positionStart, int toPosition, int itemCount) {
        if (recyclerView == null) {
            return;
        }
        // Both positions negative means a whole-data change with no range, so the refresh is
        // unconditional.
        if (positionStart < 0 && toPosition < 0) {
            recyclerView.refreshItemDecorations();
            return;
        }
        // Read after the change is applied. E.g. with a total of 10, inserting 2 at 8 gives 10 >=
        // 10 and refreshes, while inserting 1 at 2 gives 3 and does not.
        int totalCount = zMSectionAdapter.getTotalItemCount();
        // Only changes that reach the end of the list affect the last item.
        if ((positionStart >= 0 && positionStart + itemCount >= totalCount) || (toPosition >= 0 && toPosition + itemCount >= totalCount)) {
            recyclerView.refreshItemDecorations();
        }
    }

    /**
     * Fills defaults from the mask: bit 2 sets positionStart to -1, bit 4 sets toPosition to -1
     * and bit 8 sets itemCount to 0. E.g. mask 14 sets all three.
     */
    public static void scrollIfNeeded$default(ZMSectionAdapter zMSectionAdapter, ZMSectionRecyclerView zMSectionRecyclerView, int i, int i2, int i3, int i4, Object obj) {
        if ((i4 & 2) != 0) {
            i = -1;
        }
        if ((i4 & 4) != 0) {
            i2 = -1;
        }
        if ((i4 & 8) != 0) {
            i3 = 0;
        }
        scrollIfNeeded(zMSectionAdapter, zMSectionRecyclerView, i, i2, i3);
    }

    public static final void attachScrollListener(final ZMSectionAdapter<?, ?, ?> zMSectionAdapter, final ZMSectionRecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Each call adds one more decoration and one more observer, so call it once per list.
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(24));
        zMSectionAdapter.registerAdapterDataObserver(new AdapterDataObserver() {

            @Override
            public void onChanged() {
                // Mask 14 clears all three arguments, which reaches the unconditional refresh.
                SectionAdapterHelper.scrollIfNeeded$default(zMSectionAdapter, recyclerView, 0, 0, 0, 14, null);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Mask 4 clears only toPosition, so only the end of the inserted range is checked.
                SectionAdapterHelper.scrollIfNeeded$default(zMSectionAdapter, recyclerView, positionStart, 0, itemCount, 4, null);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                SectionAdapterHelper.scrollIfNeeded(zMSectionAdapter, recyclerView, fromPosition, toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                SectionAdapterHelper.scrollIfNeeded$default(zMSectionAdapter, recyclerView, positionStart, 0, itemCount, 4, null);
            }
        });
    }
}
