package us.zoom.zphone.zpbx.ui.phonetab;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CallHistoryEntry;

/**
 * Drag-to-select over a phone tab list in select mode: a drag over the rows' check box area selects
 * the rows it covers (or deselects them when it starts on a selected row). It remembers which
 * positions the current drag flipped so they can be put back when the drag range shrinks.
 */
public final class PhoneTabSelectHelper {
    private final RecyclerView recyclerView;
    private final BasePhoneTabHistoryAdapter<? extends CallHistoryEntry> adapter;
    private final Set<Integer> flippedPositions = new HashSet<>();
    private final ZMRecyclerViewDragSelectHelper dragSelectHelper;

    public PhoneTabSelectHelper(RecyclerView recyclerView, BasePhoneTabHistoryAdapter<? extends CallHistoryEntry> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        dragSelectHelper = new ZMRecyclerViewDragSelectHelper(recyclerView, new ZMRecyclerViewDragSelectHelper.DragSelectCallback() {
            @Override
            public int getSelectionType(int position) {
                // 0: no row, 1: not selected yet (select), 2: already selected (deselect).
                CallHistoryEntry item = adapter.getDataItem(position);
                if (item == null) {
                    return 0;
                }
                return adapter.getSelectedIds().contains(item.getId()) ? 2 : 1;
            }

            @Override
            public void selectRange(int start, int end, int isSelect) {
                if (isSelect == 0) {
                    return;
                }
                int from = Math.min(start, end);
                int to = Math.max(start, end);
                // Rows the drag has left get their state back.
                for (Integer pos : new HashSet<>(flippedPositions)) {
                    if (pos < from || pos > to) {
                        setSelected(pos, isSelect != 1);
                        flippedPositions.remove(pos);
                    }
                }
                for (int pos = from; pos <= to; pos++) {
                    CallHistoryEntry item = adapter.getDataItem(pos);
                    if (item == null) {
                        continue;
                    }
                    boolean selected = adapter.getSelectedIds().contains(item.getId());
                    if (isSelect == 1 && !selected || isSelect == 2 && selected) {
                        setSelected(pos, isSelect == 1);
                        flippedPositions.add(pos);
                    }
                }
            }

            @Override
            public void onCancel() {
                flippedPositions.clear();
            }
        });
        dragSelectHelper.setEnabled(false);
        recyclerView.addOnItemTouchListener(dragSelectHelper);
        recyclerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top != oldBottom - oldTop) {
                dragSelectHelper.setSelectionRect(new Rect(0, 0,
                        recyclerView.getResources().getDimensionPixelSize(R.dimen.zm_sip_call_history_checkbox_area), recyclerView.getHeight()));
            }
        });
    }

    private void setSelected(int position, boolean selected) {
        if (selected) {
            adapter.selectItemAt(position);
        } else {
            adapter.deselectItemAt(position);
        }
    }

    /** Drag-to-select works only in select mode. */
    public void setSelectMode(boolean enable) {
        flippedPositions.clear();
        dragSelectHelper.setEnabled(enable);
    }
}
