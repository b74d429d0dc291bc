/*
 * Draws the footer row that loads more list entries from a PhoneTabLoadMoreItem, switching between
 * a loading state and a tappable state. On each tap it fetches the load-more callback from the
 * hosting BasePhoneTabHistoryAdapter and invokes it if one is set. This class never changes the
 * item's loading flag itself.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding;

public final class LoadMoreAdapter extends MultipleTypeRenderer<PhoneTabLoadMoreItem, LoadMoreViewHolder> {
    public static final int $stable = 0;

    @Override
    public LoadMoreViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LoadMoreViewHolder(Objects.requireNonNull(ZmPhoneTabListLoadMoreViewBinding.inflate(inflater, parent, false)));
    }

    @Override
    public void bindViewHolder(LoadMoreViewHolder holder, int position, PhoneTabLoadMoreItem item) {
        // While loading, the text is disabled, the spinner shows and the click
        // listener is removed, so extra taps cannot start another load.
        if (item.getLoading()) {
            holder.getMessageView().setText(R.string.zm_msg_loading);
            holder.getMessageView().setEnabled(false);
            holder.getProgressBar().setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.getMessageView().setText(R.string.zm_btn_view_more);
            holder.getMessageView().setEnabled(true);
            holder.getProgressBar().setVisibility(View.GONE);
            // The listener is set again on every non-loading bind, because a loading bind of the
            // same recycled holder clears it.
            holder.itemView.setOnClickListener(view -> onViewMoreClick(this, view));
        }
    }

    private static final void onViewMoreClick(LoadMoreAdapter this$0, View view) {
        // The callback is read at tap time, so one set after binding is still used; a null
        // callback makes the tap do nothing.
        Function0 function0 = this$0.getHostAdapter().getLoadMoreCallback();
        if (function0 != null) {
            function0.invoke();
        }
    }

    private final BasePhoneTabHistoryAdapter<?> getHostAdapter() {
        // The cast assumes this renderer is attached to a BasePhoneTabHistoryAdapter; otherwise a
        // tap throws ClassCastException.
        return (BasePhoneTabHistoryAdapter<?>) this.getAdapter();
    }
}
