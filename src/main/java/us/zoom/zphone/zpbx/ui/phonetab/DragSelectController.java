/*
 * Connects drag-to-select on a RecyclerView to a BasePhoneTabHistoryAdapter. A
 * ZMRecyclerViewDragSelectHelper is added as an item-touch listener and reports the dragged range
 * to a callback. The callback selects or deselects deletable items and records which positions it
 * changed during the drag. getSelectionType tells the helper what a drag starting at a position
 * does: 1 selects, 2 deselects and 0 means there is no item. A layout listener resizes the
 * helper's touch region whenever the list's height changes.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CallHistoryEntry;

public final class DragSelectController {
    public static final int $stable = 8;
    private final BasePhoneTabHistoryAdapter<?> adapter;
    private ZMRecyclerViewDragSelectHelper dragSelectHelper;
    private final ZMRecyclerViewDragSelectHelper.DragSelectCallback dragSelectCallback;
    private final RecyclerView recyclerView;
    /**
     * Positions this drag has changed so far. They are reverted if the range shrinks away from
     * them, and the set is cleared in onCancel.
     */
    private final Set<Integer> selectedPositions;

    public DragSelectController(RecyclerView recyclerView, BasePhoneTabHistoryAdapter<?> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.selectedPositions = new HashSet<>();
        this.dragSelectCallback = new ZMRecyclerViewDragSelectHelper.DragSelectCallback(){

            @Override
            public void selectRange(int beginSelectionPosition, int endSelectionPosition, int nowOpenSelectionType) {
                // Type 0 comes from getSelectionType when there is no item at the start position,
                // so nothing changes.
                if (nowOpenSelectionType == 0) {
                    return;
                }
                // Puts the range in ascending order, so dragging up from 7 to 3 is handled as
                // 3..7.
                if (beginSelectionPosition > endSelectionPosition) {
                    int l = endSelectionPosition;
                    endSelectionPosition = beginSelectionPosition;
                    beginSelectionPosition = l;
                }
                // Undo the change on positions that are no longer inside the dragged range
                Iterator<Integer> iterator = selectedPositions.iterator();
                while (iterator.hasNext()) {
                    int position = iterator.next();
                    if (position >= beginSelectionPosition && position <= endSelectionPosition) continue;
                    // A reverted position gets the opposite action. One selected by a selecting
                    // drag is deselected, and one deselected by a deselecting drag is selected
                    // again. For example, after dragging 3..7 and then back to 3..5, positions 6
                    // and 7 are reverted and dropped from the set.
                    if (nowOpenSelectionType == 1) {
                        adapter.deselectItemAt(position);
                    } else if (nowOpenSelectionType == 2) {
                        adapter.selectItemAt(position);
                    }
                    iterator.remove();
                }
                if (beginSelectionPosition > endSelectionPosition) {
                    return;
                }
                int i2 = beginSelectionPosition;
                while (true) {
                    CallHistoryEntry item = adapter.getDataItem(i2);
                    // Null items and items that do not allow delete are skipped, but the loop
                    // still continues to the end of the range.
                    if (item != null && item.isAllowDelete()) {
                        if (nowOpenSelectionType == 1) {
                            // Only items not already selected are selected and recorded. An item
                            // selected before the drag is therefore never put in the set, and a
                            // shrinking range leaves it selected.
                            if (!adapter.getSelectedIds().contains(item.getId())) {
                                adapter.selectItemAt(i2);
                                selectedPositions.add(i2);
                            }
                        } else if (nowOpenSelectionType == 2 && adapter.getSelectedIds().contains(item.getId())) {
                            adapter.deselectItemAt(i2);
                            selectedPositions.add(i2);
                        }
                    }
                    // The end of the range is inclusive, so the loop stops only after handling
                    // endSelectionPosition.
                    if (i2 == endSelectionPosition) {
                        return;
                    }
                    ++i2;
                }
            }

            @Override
            public void onCancel() {
                // Forgets the positions changed so far without undoing them, so items changed by
                // the drag keep their new state.
                selectedPositions.clear();
            }

            @Override
            public int getSelectionType(int position) {
                int n;
                CallHistoryEntry dataItem = adapter.getDataItem(position);
                if (dataItem != null) {
                    // An item that is already selected starts a deselecting drag (2), and any
                    // other item starts a selecting drag (1).
                    n = adapter.getSelectedIds().contains(dataItem.getId()) ? 2 : 1;
                } else {
                    n = 0;
                }
                return n;
            }
        };
        // The helper is created after the callback because the helper needs the callback.
        this.dragSelectHelper = new ZMRecyclerViewDragSelectHelper(recyclerView, this.dragSelectCallback);
        recyclerView.addOnItemTouchListener(this.dragSelectHelper);
        recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onRecyclerLayoutChange(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private static final void onRecyclerLayoutChange(DragSelectController this$0, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The touch region is reset only when the height changes; a change in width alone keeps
        // the old rectangle. The new region is a strip from the left edge, as wide as the
        // checkbox-area dimension and as tall as the list.
        if (bottom - top != oldBottom - oldTop) {
            this$0.dragSelectHelper.setSelectionRect(new Rect(0, 0, this$0.recyclerView.getResources().getDimensionPixelSize(R.dimen.zm_sip_call_history_checkbox_area), this$0.recyclerView.getHeight()));
        }
    }

    public final void setDragEnabled(boolean enabled) {
        this.dragSelectHelper.setEnabled(enabled);
    }

    public final boolean isDragEnabled() {
        return this.dragSelectHelper.isEnabled();
    }
}
