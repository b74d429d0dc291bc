/*
 * Renders the fax history empty-state row. It inflates the empty-view layout into a holder, then
 * fills the holder's image, title and message from a PBXFaxHistoryEmptyItem.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryEmptyViewBinding;

public final class PBXFaxHistoryEmptyItemBinder extends MultipleTypeRenderer<PBXFaxHistoryEmptyItem, PBXFaxHistoryEmptyViewHolder> {
    public static final int $stable = 0;

    @Override
    public void bindViewHolder(@NotNull PBXFaxHistoryEmptyViewHolder pBXFaxHistoryEmptyViewHolder, int i, @NotNull PBXFaxHistoryEmptyItem pBXFaxHistoryEmptyItem) {
        pBXFaxHistoryEmptyViewHolder.getImageView().setImageResource(pBXFaxHistoryEmptyItem.getImageId());
        pBXFaxHistoryEmptyViewHolder.getTitleView().setText(pBXFaxHistoryEmptyItem.getTitleText());
        pBXFaxHistoryEmptyViewHolder.getMessageView().setText(pBXFaxHistoryEmptyItem.getMessageText());
    }

    @NotNull
    @Override
    public PBXFaxHistoryEmptyViewHolder createViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        // The layout is inflated with attachToParent set to false, because the RecyclerView adds
        // the row view itself.
        return new PBXFaxHistoryEmptyViewHolder(ZmPbxFaxHistoryEmptyViewBinding.inflate(layoutInflater, viewGroup, false));
    }

    /**
     * Casts the adapter this renderer belongs to, so it throws ClassCastException unless that
     * adapter is a PBXFaxHistoryAdapter.
     */
    private final PBXFaxHistoryAdapter getHistoryAdapter() {
        return (PBXFaxHistoryAdapter) getAdapter();
    }
}
