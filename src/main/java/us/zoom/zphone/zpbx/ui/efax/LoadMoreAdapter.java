/*
 * Renders a LoadMoreItem row either as a disabled loading message with a visible progress bar or
 * as an enabled view-more message with the bar hidden.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding;

public final class LoadMoreAdapter extends MultipleTypeRenderer<LoadMoreItem, LoadMoreViewHolder> {

    @Override
    public void bindViewHolder(LoadMoreViewHolder viewHolder, int position, LoadMoreItem item) {
        // Both branches set the text, enabled state, progress visibility and click listener,
        // because a recycled holder keeps whatever the previous binding left.
        if (item.isLoading()) {
            viewHolder.getMessageView().setText(R.string.zm_msg_loading);
            viewHolder.getMessageView().setEnabled(false);
            viewHolder.getProgressBar().setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(null);
            // Returning here keeps the view-more setup below from overwriting the loading state.
            return;
        }

        viewHolder.getMessageView().setText(R.string.zm_btn_view_more);
        viewHolder.getMessageView().setEnabled(true);
        viewHolder.getProgressBar().setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(LoadMoreAdapter::ignoreClick);
    }

    @Override
    public LoadMoreViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row to the parent
        // itself.
        ZmPhoneTabListLoadMoreViewBinding binding = ZmPhoneTabListLoadMoreViewBinding.inflate(inflater, parent, false);
        return new LoadMoreViewHolder(Objects.requireNonNull(binding));
    }

    private static void ignoreClick(View view) {
        // Intentionally empty.
    }

    private PBXFaxHistoryAdapter getHolder() {
        return (PBXFaxHistoryAdapter) this.getAdapter();
    }
}
