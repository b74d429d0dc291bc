/*
 * Adds drag-to-select to the call history list. A drag helper attached as a touch listener reports
 * ranges, and the callback applies them by position to the view model's selection. The start item
 * fixes the kind of drag: select if it was unselected, deselect if it was selected.
 * selectedPositions records which positions this drag has changed, so positions the range shrinks
 * away from are put back to their earlier state. A layout listener keeps the helper's touch
 * rectangle sized to the checkbox column and the list height.
 */
package us.zoom.zphone.zpbx.ui.history;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import unnamed.OnLayoutChangeLambda;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.history.CallHistoryItem;

public final class DragSelectHandler {
    public static final int VERSION = 8;
    private final RecyclerView recyclerView;
    private final PhonePBXHistoryNewViewModel viewModel;
    /**
     * Positions flipped by the current drag; emptied by onCancel.
     */
    private final Set<Integer> selectedPositions;
    private ZMRecyclerViewDragSelectHelper dragSelectHelper;
    private final ZMRecyclerViewDragSelectHelper.DragSelectCallback dragSelectCallback;

    public DragSelectHandler(RecyclerView recyclerView, PhonePBXHistoryNewViewModel phonePBXHistoryNewViewModel) {
        this.recyclerView = recyclerView;
        this.viewModel = phonePBXHistoryNewViewModel;
        this.selectedPositions = new HashSet();
        this.dragSelectCallback = new ZMRecyclerViewDragSelectHelper.DragSelectCallback() {
            @Override
            public void selectRange(int startPosition, int endPosition, int selectionType) {
                // Handle drag selection range.
                if (selectionType == 0) return;

                // Start and end may arrive in either order; a drag from 8 up to 4 handles
                // positions 4 through 8.
                int from = Math.min(startPosition, endPosition);
                int to = Math.max(startPosition, endPosition);

                // Revert positions that have left the range.
                for (Integer pos : new HashSet<>(selectedPositions)) {
                    if (pos < from || pos > to) {
                        if (selectionType == 1) {
                            viewModel.setSelected(pos, false);
                        } else if (selectionType == 2) {
                            viewModel.setSelected(pos, true);
                        }
                        // The loop runs over a copy, so removing from the live set here does not
                        // disturb it. Example: selecting 3..6 and then dragging back to 5
                        // deselects 6 and drops it from the set.
                        selectedPositions.remove(pos);
                    }
                }

                // Select or deselect items in new range.
                for (int pos = from; pos <= to; pos++) {
                    CallHistoryItem item = viewModel.getCallLogItemAt(pos);
                    if (item == null) continue;

                    if (selectionType == 1) {
                        // Only items whose state actually changes are recorded, so shrinking the
                        // range never touches items that were already selected before the drag.
                        if (!viewModel.isSelected(item.getId())) {
                            viewModel.setSelected(pos, true);
                            selectedPositions.add(pos);
                        }
                    } else if (selectionType == 2) {
                        if (viewModel.isSelected(item.getId())) {
                            viewModel.setSelected(pos, false);
                            selectedPositions.add(pos);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                // Only forgets the recorded positions; selection changes already applied to the
                // view model stay.
                selectedPositions.clear();
            }

            @Override
            public int getSelectionType(int position) {
                // 0 = no item, 1 = not selected yet (select), 2 = already selected (deselect).
                CallHistoryItem item = viewModel.getCallLogItemAt(position);
                if (item == null) return 0;
                if (viewModel.isSelected(item.getId())) {
                    return 2;
                } else {
                    return 1;
                }
            }
        };

        dragSelectHelper = new ZMRecyclerViewDragSelectHelper(recyclerView, dragSelectCallback);
        recyclerView.addOnItemTouchListener(dragSelectHelper);
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeLambda(this, (byte) 10));
    }

    /**
     * Runs only when the height changes. The rectangle spans from the left edge to the
     * checkbox-area width and covers the list's full current height.
     */
    private static final void updateTouchArea(DragSelectHandler dragSelectHandler, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Height changed: refresh the checkbox area used for drag selection.
        if (bottom - top != oldBottom - oldTop) {
            dragSelectHandler.dragSelectHelper.setSelectionRect(new Rect(0, 0, dragSelectHandler.recyclerView.getResources().getDimensionPixelSize(R.dimen.zm_sip_call_history_checkbox_area), dragSelectHandler.recyclerView.getHeight()));
        }
    }

    public static final PhonePBXHistoryNewViewModel getViewModel(DragSelectHandler dragSelectHandler) {
        return dragSelectHandler.viewModel;
    }

    /**
     * Takes the View.OnLayoutChangeListener parameter list and forwards it unchanged to
     * updateTouchArea.
     */
    public static void onLayoutChange(DragSelectHandler dragSelectHandler, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateTouchArea(dragSelectHandler, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    /**
     * Enables or disables the drag helper; the recorded positions are left as they are.
     */
    public final void setDragSelectActive(boolean active) {
        dragSelectHelper.setEnabled(active);
    }

    public final boolean isDragSelectActive() {
        return dragSelectHelper.isEnabled();
    }

    public static final Set getSelectedPositions(DragSelectHandler dragSelectHandler) {
        return dragSelectHandler.selectedPositions;
    }
}
