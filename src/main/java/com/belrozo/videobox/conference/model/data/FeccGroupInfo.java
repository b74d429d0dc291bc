package com.belrozo.videobox.conference.model.data;

import androidx.annotation.Nullable;

/**
 * A user whose camera this user may now control from afar (far-end camera control): the user's
 * node id and name.
 */
public class FeccGroupInfo {

    private final long nodeId;
    @Nullable
    private final String userName;

    public FeccGroupInfo(long nodeId, @Nullable String userName) {
        this.nodeId = nodeId;
        this.userName = userName;
    }

    public long getNodeId() {
        return nodeId;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }
}
