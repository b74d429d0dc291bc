/*
 * Renders the footer row of the history list from a LoadMoreState in one of three modes, checked
 * in order: loading, more available, and the end-of-list message. A tap in the more-available mode
 * reaches the view model's loadMore through the owning adapter.
 */
package us.zoom.zphone.zpbx.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.OnClickLambda;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding;

public final class LoadMoreBinder extends MultipleTypeRenderer<LoadMoreState, LoadMoreViewHolder> {
    public static final int VERSION = 0;

    @Override
    public void bindViewHolder(LoadMoreViewHolder viewHolder, int position, LoadMoreState model) {
        // Loading wins over hasMore: a state with both true shows the progress bar and has no
        // click action.
        if (model.isLoading()) {
            viewHolder.getMessageView().setText(R.string.zm_msg_loading);
            viewHolder.getMessageView().setEnabled(false);
            viewHolder.getProgressBar().setVisibility(View.VISIBLE);
            viewHolder.getMessageView().setVisibility(View.VISIBLE);
            viewHolder.getVisitWebView().setVisibility(View.GONE);
            // Each branch sets every view's visibility and the click listener, because a recycled
            // holder may still carry the settings of an earlier mode.
            viewHolder.itemView.setOnClickListener(null);
            return;
        }

        if (model.hasMore()) {
            viewHolder.getMessageView().setText(R.string.zm_btn_view_more);
            viewHolder.getMessageView().setEnabled(true);
            viewHolder.getProgressBar().setVisibility(View.GONE);
            viewHolder.getMessageView().setVisibility(View.VISIBLE);
            viewHolder.getVisitWebView().setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new OnClickLambda(this, (byte) 12));
            return;
        }

        // An empty-state list containing 1 selects the recording text; any other content,
        // including an empty list, selects the default text.
        if (model.getEmptyStates().contains(1)) {
            viewHolder.getVisitWebView().setText(R.string.zm_pbx_history_empty_visit_web_recording_642005);
        } else {
            viewHolder.getVisitWebView().setText(R.string.zm_pbx_history_empty_visit_web_default_642005);
        }

        viewHolder.getMessageView().setVisibility(View.GONE);
        viewHolder.getProgressBar().setVisibility(View.GONE);
        viewHolder.getVisitWebView().setVisibility(View.VISIBLE);
        viewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public LoadMoreViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ZmPhonePbxHistoryLoadMoreViewBinding inflate = ZmPhonePbxHistoryLoadMoreViewBinding.inflate(layoutInflater, viewGroup, false);
        return new LoadMoreViewHolder(inflate);
    }

    private final PhonePBXHistoryNewAdapter getHistoryAdapter() {
        // Casts the adapter this renderer is registered with. PhonePBXHistoryNewAdapter registers
        // it; under another adapter type the cast throws ClassCastException.
        return (PhonePBXHistoryNewAdapter) getAdapter();
    }

    private static final void loadMoreItems(LoadMoreBinder loadMoreBinder, View view) {
        loadMoreBinder.getHistoryAdapter().getViewModel().loadMore();
    }

    public static void handleViewMoreClick(LoadMoreBinder loadMoreBinder, View view) {
        loadMoreItems(loadMoreBinder, view);
    }
}
