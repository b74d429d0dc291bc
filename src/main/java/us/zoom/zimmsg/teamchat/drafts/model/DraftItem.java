package us.zoom.zimmsg.teamchat.drafts.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.dataflow.DataFlowItem;

/**
 * One row of the drafts and scheduled-messages lists: the draft as the messenger keeps it.
 */
public class DraftItem implements DataFlowItem<String> {

    @NonNull
    private final ZMsgProtos.DraftItemInfo info;

    public DraftItem(@NonNull ZMsgProtos.DraftItemInfo info) {
        this.info = info;
    }

    @NonNull
    public ZMsgProtos.DraftItemInfo getInfo() {
        return info;
    }

    /** Known by its draft id. */
    @Override
    public String getKey() {
        return info.getDraftId();
    }

    /** The row holds a fixed copy of the draft: it never changes. */
    @Override
    public boolean isUnchanged() {
        return true;
    }
}
