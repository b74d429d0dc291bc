package us.zoom.zphone.zpbx.ui.p2t;

import unnamed.CompareUtils;
import unnamed.ItemDiffCallback;

import us.zoom.zphone.zpbx.ptt.PttChannelBean;

/**
 * Rows match by channel id and are rebound only when equals reports a change. A changed id counts
 * as a removal plus an insertion.
 */
public final class ChannelDiffCallback extends ItemDiffCallback<PttChannelBean> {

    public ChannelDiffCallback() {
        super();
    }

    public boolean areItemsTheSame(PttChannelBean oldChannel, PttChannelBean newChannel) {
        oldChannel.getClass();
        newChannel.getClass();
        return CompareUtils.areEqual(oldChannel.getChannelId(), newChannel.getChannelId());
    }

    public boolean areContentsTheSame(PttChannelBean oldChannel, PttChannelBean newChannel) {
        oldChannel.getClass();
        newChannel.getClass();
        return oldChannel.equals(newChannel);
    }
}
