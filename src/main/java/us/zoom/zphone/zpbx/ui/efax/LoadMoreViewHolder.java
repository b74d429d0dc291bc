/*
 * Keeps the progress bar and message text of a load-more row, so LoadMoreAdapter can switch them
 * between loading and view-more states.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    private final ProgressBar progressBar;

    private final ZMCommonTextView messageView;

    public LoadMoreViewHolder(@NonNull View itemView, @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView messageView) {
        // The root passed to super is the view RecyclerView recycles; the other two views are kept
        // for direct access.
        super(itemView);
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    public LoadMoreViewHolder(@NonNull ZmPhoneTabListLoadMoreViewBinding binding) {
        // Unwraps the binding's root, progress bar and message view with requireNonNull, so a null
        // binding field fails during construction instead of when the adapter binds.
        this(Objects.requireNonNull(binding.getRoot()),
                Objects.requireNonNull(binding.progressBar),
                Objects.requireNonNull(binding.txtMsg)
        );
    }

    // Getters for progressBar and messageView
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ZMCommonTextView getMessageView() {
        return messageView;
    }

}
