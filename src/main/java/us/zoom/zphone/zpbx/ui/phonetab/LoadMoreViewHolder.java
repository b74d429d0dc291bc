/*
 * Holds the progress bar and message text of the load-more row. The binding constructor passes
 * binding.progressBar and binding.txtMsg to the general constructor.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    private final ZMCommonTextView messageView;
    private final ProgressBar progressBar;

    public LoadMoreViewHolder(ZmPhoneTabListLoadMoreViewBinding binding) {
        this(binding.getRoot(), binding.progressBar, binding.txtMsg);
    }

    /**
     * The arguments come in the order progress bar, then message view, after the item view.
     */
    public LoadMoreViewHolder(View itemView, ProgressBar progressBar, ZMCommonTextView messageView) {
        super(itemView);
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ZMCommonTextView getMessageView() {
        return this.messageView;
    }
}
