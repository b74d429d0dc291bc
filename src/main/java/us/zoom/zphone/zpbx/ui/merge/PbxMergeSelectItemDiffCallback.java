/*
 * Tells ListAdapter how to diff merge-select rows. Rows with the same lineCallId count as the same
 * entry, and their contents match only when equals does. For example, a row that keeps its id
 * while callersNum goes from 2 to 3 is a content change on the same item, so it is rebound in
 * place rather than removed and reinserted.
 */
package us.zoom.zphone.zpbx.ui.merge;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PbxMergeSelectItemDiffCallback extends DiffUtil.ItemCallback {
    public static final int DEFAULT_VALUE = 0;

    public boolean areItemsTheSame(PbxMergeSelectItem oldItem, PbxMergeSelectItem newItem) {
        oldItem.getClass();
        newItem.getClass();
        return Intrinsics.areEqual(oldItem.getLineCallId(), newItem.getLineCallId());
    }

    public boolean areContentsTheSame(PbxMergeSelectItem oldItem, PbxMergeSelectItem newItem) {
        oldItem.getClass();
        newItem.getClass();
        return oldItem.equals(newItem);
    }

    /**
     * The Object overloads cast and forward to the typed versions; any other element type throws
     * ClassCastException.
     */
    @Override // unnamed.ItemDiffCallback
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((PbxMergeSelectItem) oldItem, (PbxMergeSelectItem) newItem);
    }

    @Override // unnamed.ItemDiffCallback
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((PbxMergeSelectItem) oldItem, (PbxMergeSelectItem) newItem);
    }
}
