package us.zoom.zimmsg.teamchat.drafts.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * One row of the drafts and scheduled-messages lists: the draft as the messenger keeps it.
 */
public class DraftItem {

    @NonNull
    private final ZMsgProtos.DraftItemInfo info;

    public DraftItem(@NonNull ZMsgProtos.DraftItemInfo info) {
        this.info = info;
    }

    @NonNull
    public ZMsgProtos.DraftItemInfo getInfo() {
        return info;
    }
}
