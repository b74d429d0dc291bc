/*
 * Renders the trash prompt row. createViewHolder inflates the header layout into a holder, and
 * bindViewHolder puts the item's prompt text into it. A tap on the whole row is forwarded to the
 * trash-header callback of the owning adapter.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Objects;

import us.zoom.videomeetings.databinding.ZmPhoneTabListTrashPromptHeaderViewBinding;
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeRenderer;

public final class PhoneTabTrashPromptBinder extends MultipleTypeRenderer<PhoneTabTrashPromptItem, PhoneTabTrashPromptViewHolder> {
    public static final int STABLE = 0;

    public PhoneTabTrashPromptBinder() {
    }

    @Override
    public void bindViewHolder(PhoneTabTrashPromptViewHolder holder, int position, PhoneTabTrashPromptItem item) {
        holder.getMessageView().setText(item.getPrompt());
        // The callback is read at the tap, so one set after binding is used; with none the tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            // The cast requires this renderer to be attached to a BasePhoneTabHistoryAdapter,
            // otherwise the tap throws ClassCastException.
            kotlin.jvm.functions.Function0<kotlin.Unit> callback = ((BasePhoneTabHistoryAdapter<?>) getAdapter()).getTrashHeaderCallback();
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    @Override
    public PhoneTabTrashPromptViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToParent false leaves adding the view to RecyclerView, which
        // attaches holder views itself.
        return new PhoneTabTrashPromptViewHolder(Objects.requireNonNull(ZmPhoneTabListTrashPromptHeaderViewBinding.inflate(inflater, parent, false)));
    }
}
