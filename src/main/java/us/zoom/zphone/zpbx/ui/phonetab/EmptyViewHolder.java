/*
 * Holds the title, message and icon views of the empty-state row. The binding constructor passes
 * tvTitle, tvMsg and ivEmpty to the general constructor.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.databinding.ZmPhoneTabListEmptyViewBinding;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    private final ImageView iconView;
    private final TextView msgView;
    private final TextView titleView;

    public EmptyViewHolder(ZmPhoneTabListEmptyViewBinding binding) {
        this(binding.getRoot(), binding.tvTitle, binding.tvMsg, binding.ivEmpty);
    }

    /**
     * The arguments come in the order title, message, icon, after the item view.
     */
    public EmptyViewHolder(View itemView, TextView titleView, TextView msgView, ImageView iconView) {
        super(itemView);
        this.titleView = titleView;
        this.msgView = msgView;
        this.iconView = iconView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final TextView getMsgView() {
        return this.msgView;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }
}
