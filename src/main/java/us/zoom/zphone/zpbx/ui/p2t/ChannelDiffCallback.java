/*
 * DiffUtil item callback for channel lists. Two channels are the same row when their channel ids
 * are equal, and Intrinsics.areEqual treats two null ids as equal. The row needs no rebind only
 * when equals reports the two channels as identical.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import us.zoom.zphone.zpbx.ptt.PttChannelBean;

public final class ChannelDiffCallback extends DiffUtil.ItemCallback<PttChannelBean> {

    public ChannelDiffCallback() {
        super();
    }

    public boolean areItemsTheSame(PttChannelBean oldChannel, PttChannelBean newChannel) {
        oldChannel.getClass();
        newChannel.getClass();
        return Intrinsics.areEqual(oldChannel.getChannelId(), newChannel.getChannelId());
    }

    public boolean areContentsTheSame(PttChannelBean oldChannel, PttChannelBean newChannel) {
        oldChannel.getClass();
        newChannel.getClass();
        return oldChannel.equals(newChannel);
    }
}
