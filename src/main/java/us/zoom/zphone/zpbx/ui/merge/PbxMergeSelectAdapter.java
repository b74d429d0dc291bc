/*
 * Backs the merge-select list. It is a ListAdapter of PbxMergeSelectItem rows, diffed by
 * PbxMergeSelectItemDiffCallback, and it also tracks the index of the single selected row. Each
 * view holder keeps a reference to this adapter. When a row is tapped, the holder moves
 * selectedPosition, refreshes the old and new rows, and then tells selectionListener. A tap on a
 * row's caller count goes to clickCallback instead.
 */
package us.zoom.zphone.zpbx.ui.merge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.ListAdapter;
import us.zoom.videomeetings.R;

public final class PbxMergeSelectAdapter extends ListAdapter<PbxMergeSelectItem, PbxMergeSelectItem.PbxMergeSelectViewHolder> {
    public static final int ITEM_SPAN = 8;
    /**
     * Invoked with the item and its position when the caller count text of a row is tapped.
     */
    private final Function2 clickCallback;
    /**
     * Starts at 0, so the first row shows the selected icon until a row is tapped or
     * setSelectedPosition is called.
     */
    private int selectedPosition;
    private SelectionListener selectionListener;

    public PbxMergeSelectAdapter(Function2<PbxMergeSelectItem, Integer, kotlin.Unit> clickCallback) {
        super(new PbxMergeSelectItemDiffCallback());
        clickCallback.getClass();
        this.clickCallback = clickCallback;
    }

    public interface SelectionListener {
        void onItemSelected(PbxMergeSelectItem pbxMergeSelectItem, int i);
    }

    /** The row at this position, null past the end. */
    public final PbxMergeSelectItem getItemAt(int position) {
        return CollectionsKt.getOrNull(getCurrentList(), position);
    }

    public final SelectionListener getSelectionListener() {
        return this.selectionListener;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setSelectedPosition(int i) {
        // Only stores the index and notifies no row, unlike a tap, so rows show the new selection
        // only when they are next rebound.
        this.selectedPosition = i;
    }

    @Override // us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter3
    public void onBindViewHolder(PbxMergeSelectItem.PbxMergeSelectViewHolder pbxMergeSelectViewHolder, int i) {
        pbxMergeSelectViewHolder.getClass();
        // getOrNull yields null for an index outside the current list, so that bind is skipped
        // instead of throwing.
        PbxMergeSelectItem item = CollectionsKt.getOrNull(getCurrentList(), i);
        if (item == null) {
            return;
        }
        pbxMergeSelectViewHolder.bind(item, i, this.clickCallback, this.selectionListener);
    }

    @Override // us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter3
    public PbxMergeSelectItem.PbxMergeSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_pbx_merge_select_list_item_view, viewGroup, false);
        inflate.getClass();
        // Passes this adapter so the holder can read selectedPosition and the current list size
        // during bind.
        return new PbxMergeSelectItem.PbxMergeSelectViewHolder(inflate, this);
    }
}
