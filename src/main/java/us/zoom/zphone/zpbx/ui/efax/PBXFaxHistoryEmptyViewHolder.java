/*
 * Holds the image view and the two text views of the empty-state row, so the binder can fill them
 * without looking them up again. The binding constructor takes the root, image, title and message
 * views from the inflated layout and forwards them to the view-based constructor.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryEmptyViewBinding;

public final class PBXFaxHistoryEmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    @NotNull
    private final ImageView imageView;
    @NotNull
    private final TextView titleView;
    @NotNull
    private final TextView messageView;

    public PBXFaxHistoryEmptyViewHolder(@NotNull ZmPbxFaxHistoryEmptyViewBinding binding) {
        this(binding.getRoot(), binding.ivImg, binding.tvTitle, binding.tvMsg);
    }

    @NotNull
    public final ImageView getImageView() {
        return this.imageView;
    }

    @NotNull
    public final TextView getMessageView() {
        return this.messageView;
    }

    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * The first argument becomes the holder's itemView; the other three are the views the binder
     * writes into.
     */
    public PBXFaxHistoryEmptyViewHolder(@NotNull View view, @NotNull ImageView imageView2, @NotNull TextView textView, @NotNull TextView textView2) {
        super(view);
        this.imageView = imageView2;
        this.titleView = textView;
        this.messageView = textView2;
    }
}
