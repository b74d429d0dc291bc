/*
 * Holds the three views of the list footer row, so LoadMoreBinder can switch between progress, a
 * message and the end-of-list text without looking the views up again.
 */
package us.zoom.zphone.zpbx.ui.history;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public static final int VERSION = 8;
    private final ProgressBar progressBar;
    private final ZMCommonTextView messageView;
    private final ZMCommonTextView visitWebView;

    public LoadMoreViewHolder(View view, ProgressBar progressBar, ZMCommonTextView messageView, ZMCommonTextView visitWebView) {
        super(view);
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.visitWebView = visitWebView;
    }

    /**
     * Builds the holder from the inflated binding, mapping its root, progressBar, txtMsg and
     * txtVisitWeb to the item view, progress bar, message view and end-of-list view.
     */
    public LoadMoreViewHolder(ZmPhonePbxHistoryLoadMoreViewBinding zmPhonePbxHistoryLoadMoreViewBinding) {
        this(zmPhonePbxHistoryLoadMoreViewBinding.getRoot(), zmPhonePbxHistoryLoadMoreViewBinding.progressBar, zmPhonePbxHistoryLoadMoreViewBinding.txtMsg, zmPhonePbxHistoryLoadMoreViewBinding.txtVisitWeb);
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final ZMCommonTextView getMessageView() {
        return this.messageView;
    }

    public final ZMCommonTextView getVisitWebView() {
        return this.visitWebView;
    }
}
