package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * One row of the list of what is being shared in the meeting: the share (its meeting instance and source id), who
 * presents it, whether it is the one shown now, and what kind of share it is.
 */
public class ShareSourceItem {

    private final int instanceType;
    private final long sharingSourceId;
    private final long presenterNodeId;
    private final boolean selected;
    @NonNull
    private final NewShareSourceType shareSourceType;

    public ShareSourceItem(int instanceType, long sharingSourceId, long presenterNodeId, boolean selected,
            @NonNull NewShareSourceType shareSourceType) {
        this.instanceType = instanceType;
        this.sharingSourceId = sharingSourceId;
        this.presenterNodeId = presenterNodeId;
        this.selected = selected;
        this.shareSourceType = shareSourceType;
    }

    public int getInstanceType() {
        return instanceType;
    }

    public long getSharingSourceId() {
        return sharingSourceId;
    }

    public long getPresenterNodeId() {
        return presenterNodeId;
    }

    public boolean isSelected() {
        return selected;
    }

    @NonNull
    public NewShareSourceType getShareSourceType() {
        return shareSourceType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ShareSourceItem{instanceType=" + instanceType + ", sharingSourceId=" + sharingSourceId
                + ", presenterNodeId=" + presenterNodeId + ", selected=" + selected + ", type=" + shareSourceType + "}";
    }
}
