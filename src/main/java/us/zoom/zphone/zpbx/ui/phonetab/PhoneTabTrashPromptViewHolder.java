/*
 * Keeps the root view and the message TextView of the trash prompt row, so the binder can set the
 * prompt text without looking the view up on each bind.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;
import android.widget.TextView;

import us.zoom.videomeetings.databinding.ZmPhoneTabListTrashPromptHeaderViewBinding;

public final class PhoneTabTrashPromptViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public static final int STABLE = 8;

    private final TextView messageView;

    public PhoneTabTrashPromptViewHolder(ZmPhoneTabListTrashPromptHeaderViewBinding binding) {
        // The binding's root becomes itemView and its txtMsg view becomes the message view.
        this(binding.getRoot(), binding.txtMsg);
    }

    public final TextView getMessageView() {
        return this.messageView;
    }

    public PhoneTabTrashPromptViewHolder(View itemView, TextView messageView) {
        super(itemView);
        this.messageView = messageView;
    }
}
