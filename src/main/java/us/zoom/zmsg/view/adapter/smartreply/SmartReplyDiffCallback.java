package us.zoom.zmsg.view.adapter.smartreply;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.zmsg.view.adapter.smartreply.vos.ReplyBinderHolder;

/**
 * Items match by reply text, and contents match by the data's own equals. The Object overloads cast,
 * so a non-ReplyBinderHolder item throws ClassCastException.
 */
public final class SmartReplyDiffCallback extends DiffUtil.ItemCallback {
    public static final int NONE = 0;

    public boolean areContentsTheSame(ReplyBinderHolder oldItem, ReplyBinderHolder newItem) {
        return oldItem.getBinder().getItem().equals(newItem.getBinder().getItem());
    }

    public boolean areItemsTheSame(ReplyBinderHolder oldItem, ReplyBinderHolder newItem) {
        return Intrinsics.areEqual(oldItem.getBinder().getItem().getText(), newItem.getBinder().getItem().getText());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((ReplyBinderHolder) oldItem, (ReplyBinderHolder) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return areItemsTheSame((ReplyBinderHolder) oldItem, (ReplyBinderHolder) newItem);
    }
}
